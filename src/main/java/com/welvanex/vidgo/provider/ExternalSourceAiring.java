package com.welvanex.vidgo.provider;

import com.welvanex.hangtime.api.ThorGuideApi;

/**
 * An airing from an outside source. Its times are not reliable, so the guide hides them for
 * instances of this class.
 */
public class ExternalSourceAiring extends ThorGuideApi.Airing {
}
