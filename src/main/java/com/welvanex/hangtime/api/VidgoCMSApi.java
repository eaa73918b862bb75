/*
 * Fetches a channel lineup as lists of categories and media and converts each medium into the
 * app's Medium model. VidgoSinceResponse holds the raw lists; VidgoCMSMedium.getAsVeygoType parses
 * its numeric and date strings, maps its type and subscription strings to enums, and turns each
 * VidgoSource into a Source through getAsSource. VidgoSource in turn asks VidgoDrm for each of its
 * four DRM blocks and converts whichever are present. All of these classes are plain mutable
 * holders filled by Gson, with @SerializedName giving the JSON key where it differs from the field
 * name.
 */
package com.welvanex.hangtime.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.vidgo.model.DrmFairplay;
import com.welvanex.vidgo.model.DrmPlayready;
import com.welvanex.vidgo.model.DrmVerimatrix;
import com.welvanex.vidgo.model.DrmWidevine;
import com.welvanex.vidgo.model.Encryption;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.model.MediumType;
import com.welvanex.vidgo.model.Source;
import com.welvanex.vidgo.model.SourceType;
import com.welvanex.vidgo.model.SubscriptionType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VidgoCMSApi {

    String TAG = "VidgoCMSApi";

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path the
     * base URL carries, unlike the relative paths in VidgoAuthApi and preAuthApi.
     */
    @GET("/thor/cms/channels_veygo/")
    Call<VidgoSinceResponse> fetchLineup();


    /**
     * Top-level lineup body; either list stays null when its key is missing from the JSON, so
     * callers should check before iterating.
     */
    class VidgoSinceResponse {
        private List<VidgoCMSCategory> categories;
        private List<VidgoCMSMedium> media;

        public List<VidgoCMSCategory> getCategories() {
            return categories;
        }

        public List<VidgoCMSMedium> getMedia() {
            return media;
        }

        /**
         * The getters return the stored list itself, so changes made through a returned list show
         * up here, and these setters replace the list outright.
         */
        public void setCategories(List<VidgoCMSCategory> categories) {
            this.categories = categories;
        }

        public void setMedia(List<VidgoCMSMedium> media) {
            this.media = media;
        }
    }

    /**
     * Media refer to categories only through their own categoryPath string; nothing in this class
     * checks that link.
     */
    class VidgoCMSCategory {
        private String name;
        private String path;
        private String description;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getDescription() {
            return description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Raw medium as received: most numbers, dates and enum values arrive as strings and are only
     * interpreted in getAsVeygoType, so bad values surface there rather than during parsing.
     */
    class VidgoCMSMedium {
        private String reference;
        private String type;
        private String name;
        private String description;

        @SerializedName("poster_url")
        private String posterUrl;

        @SerializedName("trailer_url")
        private String trailerUrl;

        @SerializedName("content_url")
        private String contentUrl;

        private String mRating;

        /**
         * A date string left unparsed until getAsVeygoType, where TimeUtil.parseStringToDate
         * handles it; the same holds for the publishing, created and updated stamps below.
         */
        @SerializedName("produced_on")
        private String producedOn;
        /**
         * A whole-number string; an empty or missing value becomes 0 in getAsVeygoType, not null.
         */
        private String duration;

        /**
         * Unlike the string-typed season and channel numbers this is an int, so a missing key
         * leaves it at 0, and it is passed to Medium unchanged.
         */
        @SerializedName("series_number")
        private int seriesNumber;

        /**
         * Parsed with Integer.valueOf in getAsVeygoType, so a value like "3" becomes 3 and an
         * empty one becomes null.
         */
        @SerializedName("series_season")
        private String seasonNumber;

        /**
         * A string here but an integer in the conversion: "5" becomes 5, and a missing or empty
         * value becomes null rather than 0.
         */
        @SerializedName("channel_number")
        private String channelNumber;

        @SerializedName("category_path")
        private String categoryPath;

        @SerializedName("publishing_start")
        private String publishingStart;

        @SerializedName("publishing_end")
        private String publishingEnd;

        /**
         * Matched exactly against time, duration and unsubscribed; any other value maps to
         * UNSUBSCRIBED.
         */
        @SerializedName("subscription_type")
        private String subscriptionType;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("updated_at")
        private String updatedAt;

        /**
         * This and the other ISO and name lists below are handed to the Medium constructor as they
         * are, null when the key is missing.
         */
        @SerializedName("track_isos")
        private ArrayList<String> trackIsos;

        @SerializedName("subtitle_isos")
        private ArrayList<String> subtitleIsos;

        @SerializedName("actor_names")
        private ArrayList<String> actorNames;

        @SerializedName("director_names")
        private ArrayList<String> directorNames;

        @SerializedName("genre_names")
        private ArrayList<String> genreNames;

        @SerializedName("production_zone_iso")
        private ArrayList<String> productionZoneIso;

        /**
         * streamType, adTagUrl and p2p stay on this class: getAsVeygoType passes none of them to
         * Medium, so they are read only through their getters.
         */
        @SerializedName("stream_type")
        private String streamType;

        @SerializedName("ad_tag_url")
        private String adTagUrl;

        private String p2p;
        /**
         * Converted in order by getVidgoSourcesAsSources; each element's own type and drm decide
         * the resulting Source.
         */
        private ArrayList<VidgoSource> sources;
        private String region;

        /**
         * Priority string; an empty or missing value becomes 0 in getAsVeygoType, and a
         * non-numeric one throws.
         */
        private String priority;
        /**
         * Package names passed to Medium as received, null when absent.
         */
        private ArrayList<String> packages;

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public String getTrailerUrl() {
            return trailerUrl;
        }

        public void setTrailerUrl(String trailerUrl) {
            this.trailerUrl = trailerUrl;
        }

        public String getmRating() {
            return mRating;
        }

        public void setmRating(String mRating) {
            this.mRating = mRating;
        }

        public String getProducedOn() {
            return producedOn;
        }

        public void setProducedOn(String producedOn) {
            this.producedOn = producedOn;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getSeriesNumber() {
            return seriesNumber;
        }

        public void setSeriesNumber(int seriesNumber) {
            this.seriesNumber = seriesNumber;
        }

        public String getSeasonNumber() {
            return seasonNumber;
        }

        public void setSeasonNumber(String seasonNumber) {
            this.seasonNumber = seasonNumber;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public void setChannelNumber(String channelNumber) {
            this.channelNumber = channelNumber;
        }

        public String getCategoryPath() {
            return categoryPath;
        }

        public void setCategoryPath(String categoryPath) {
            this.categoryPath = categoryPath;
        }

        public String getPublishingStart() {
            return publishingStart;
        }

        public void setPublishingStart(String publishingStart) {
            this.publishingStart = publishingStart;
        }

        public String getPublishingEnd() {
            return publishingEnd;
        }

        public void setPublishingEnd(String publishingEnd) {
            this.publishingEnd = publishingEnd;
        }

        public String getSubscriptionType() {
            return subscriptionType;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public ArrayList<String> getTrackIsos() {
            return trackIsos;
        }

        public void setTrackIsos(ArrayList<String> trackIsos) {
            this.trackIsos = trackIsos;
        }

        public ArrayList<String> getSubtitleIsos() {
            return subtitleIsos;
        }

        public void setSubtitleIsos(ArrayList<String> subtitleIsos) {
            this.subtitleIsos = subtitleIsos;
        }

        public ArrayList<String> getActorNames() {
            return actorNames;
        }

        public void setActorNames(ArrayList<String> actorNames) {
            this.actorNames = actorNames;
        }

        public ArrayList<String> getDirectorNames() {
            return directorNames;
        }

        public void setDirectorNames(ArrayList<String> directorNames) {
            this.directorNames = directorNames;
        }

        public ArrayList<String> getGenreNames() {
            return genreNames;
        }

        public void setGenreNames(ArrayList<String> genreNames) {
            this.genreNames = genreNames;
        }

        public ArrayList<String> getProductionZoneIso() {
            return productionZoneIso;
        }

        public void setProductionZoneIso(ArrayList<String> productionZoneIso) {
            this.productionZoneIso = productionZoneIso;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getStreamType() {
            return streamType;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public String getAdTagUrl() {
            return adTagUrl;
        }

        public void setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
        }

        public String getP2p() {
            return p2p;
        }

        public void setP2p(String p2p) {
            this.p2p = p2p;
        }

        public ArrayList<String> getPackages() {
            return packages;
        }

        public void setPackages(ArrayList<String> packages) {
            this.packages = packages;
        }


        /**
         * Returns the raw list, not converted Sources; getAsVeygoType or each element's
         * getAsSource produce those.
         */
        public ArrayList<VidgoSource> getSources() {
            return sources;
        }

        public void setSources(ArrayList<VidgoSource> sources) {
            this.sources = sources;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }


        /**
         * Converts this raw medium into the app's Medium, resolving enums through getMediumType
         * and getSubscriptionType and sources through getVidgoSourcesAsSources; one bad numeric
         * string aborts the whole conversion.
         */
        public Medium getAsVeygoType() {

            // Numeric strings pass through Integer.valueOf only when non-empty: "12" gives 12,
            // while null or "" gives null for rating, season and channel but 0 for duration and
            // priority, and a value like "PG" throws NumberFormatException. Dates go through
            // TimeUtil.parseStringToDate only when non-empty, otherwise null. Encryption is fixed
            // at UNENCRYPTED whatever DRM the sources carry.
            return new Medium(reference, getMediumType(type), name,
                    description, posterUrl, trailerUrl, contentUrl,
                    !TextUtils.isEmpty(mRating) ? Integer.valueOf(mRating) : null,
                    !TextUtils.isEmpty(producedOn) ? TimeUtil.parseStringToDate(producedOn) : null,
                    !TextUtils.isEmpty(duration) ? Integer.valueOf(duration) : 0,
                    Encryption.UNENCRYPTED,
                    seriesNumber,
                    !TextUtils.isEmpty(seasonNumber) ? Integer.valueOf(seasonNumber) : null,
                    !TextUtils.isEmpty(channelNumber) ? Integer.valueOf(channelNumber) : null,
                    categoryPath,
                    !TextUtils.isEmpty(publishingStart) ? TimeUtil.parseStringToDate(publishingStart) : null,
                    !TextUtils.isEmpty(publishingEnd) ? TimeUtil.parseStringToDate(publishingEnd) : null,
                    getSubscriptionType(subscriptionType),
                    !TextUtils.isEmpty(createdAt) ? TimeUtil.parseStringToDate(createdAt) : null,
                    !TextUtils.isEmpty(updatedAt) ? TimeUtil.parseStringToDate(updatedAt) : null,
                    trackIsos, subtitleIsos,
                    actorNames, directorNames,
                    genreNames,
                    productionZoneIso,
                    !TextUtils.isEmpty(priority) ? Integer.valueOf(priority) : 0,
                    packages,
                    getVidgoSourcesAsSources(),
                    region);
        }

        /**
         * Keeps the order of the sources. A null or empty list gives an empty result.
         */
        private ArrayList<Source> getVidgoSourcesAsSources() {
            // Starts from a new ArrayList, so the caller gets a list of its own even when sources
            // is null.
            ArrayList<Source> list = new ArrayList<>();
            if (sources == null) {
                return list;
            }
            // Elements are not filtered, so a null element in sources would throw
            // NullPointerException on getAsSource.
            for (VidgoSource vidgoSource : sources) {
                list.add(vidgoSource.getAsSource());
            }
            return list;
        }

        /**
         * Exact, case-sensitive match on the type string: "video_live" gives VIDEOLIVE, while
         * "VIDEO_LIVE", an unknown value, null or empty all fall back to TEXT, the same result as
         * "text".
         */
        private MediumType getMediumType(String type) {
            // TextUtils.isEmpty guards against null, which a String switch would otherwise reject
            // with NullPointerException.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "video_live": {
                        return MediumType.VIDEOLIVE;
                    }
                    case "video_on_demand": {
                        return MediumType.VIDEOONDEMAND;
                    }
                    case "video_clip": {
                        return MediumType.VIDEOCLIP;
                    }
                    case "audio_live": {
                        return MediumType.AUDIOLIVE;
                    }
                    case "audio_podcast": {
                        return MediumType.AUDIOPODCAST;
                    }
                    case "text": {
                        return MediumType.TEXT;
                    }
                }
            }
            // Shared fallback for null, empty and unmatched strings, so a type the switch does not
            // list is reported as TEXT.
            return MediumType.TEXT;
        }

        /**
         * Falls back to UNSUBSCRIBED for null, empty or unrecognised values, so an unexpected
         * server value reads as no subscription rather than failing.
         */
        private SubscriptionType getSubscriptionType(String subscription) {
            if (!TextUtils.isEmpty(subscription)) {
                switch (subscription) {
                    case "time": {
                        return SubscriptionType.TIME;
                    }
                    case "duration": {
                        return SubscriptionType.DURATION;
                    }
                    case "unsubscribed": {
                        return SubscriptionType.UNSUBSCRIBED;
                    }
                }
            }
            return SubscriptionType.UNSUBSCRIBED;
        }

    }

    /**
     * One playable stream of a medium: a URL, a format string and optional DRM settings.
     */
    class VidgoSource {

        /**
         * Stream URL copied straight into Source; its format comes from type via getSourceType.
         */
        private String url;
        private String type;
        private VidgoDrm drm;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VidgoDrm getDrm() {
            return drm;
        }

        public void setDrm(VidgoDrm drm) {
            this.drm = drm;
        }

        /**
         * Converts to Source, translating each of the four DRM blocks independently, so a source
         * can carry several systems at once; with no drm object, or with a block missing, that
         * slot is null.
         */
        public Source getAsSource() {
            com.welvanex.vidgo.model.DrmWidevine widevine = null;
            com.welvanex.vidgo.model.DrmPlayready playready = null;
            com.welvanex.vidgo.model.DrmFairplay fairplay = null;
            com.welvanex.vidgo.model.DrmVerimatrix verimatrix = null;

            // Each block is checked before conversion because getAsVeygoType is an instance method
            // and a missing block is null.
            if (drm != null) {
                if (drm.getDrmWidevine() != null) {
                    widevine = drm.getDrmWidevine().getAsVeygoType();
                }
                if (drm.getDrmPlayready() != null) {
                    playready = drm.getDrmPlayready().getAsVeygoType();
                }
                if (drm.getDrmFairplay() != null) {
                    fairplay = drm.getDrmFairplay().getAsVeygoType();
                }
                if (drm.getDrmVerimatrix() != null) {
                    verimatrix = drm.getDrmVerimatrix().getAsVeygoType();
                }
            }

            // getSourceType is evaluated here, so the Source format follows the type string at the
            // moment of conversion.
            return new Source(url, getSourceType(), widevine, playready, fairplay, verimatrix);
        }

        /**
         * Case-sensitive: "hls", "dash" and "smooth" map to their types, and anything else,
         * including "HLS", null or empty, gives OTHER.
         */
        public SourceType getSourceType() {
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "hls": {
                        return SourceType.HLS;
                    }
                    case "dash": {
                        return SourceType.DASH;
                    }
                    case "smooth": {
                        return SourceType.SMOOTH;
                    }
                }
            }
            return SourceType.OTHER;
        }

    }

    /**
     * Holds up to four DRM configurations, any subset of which may be present; a key missing from
     * the JSON leaves its field null, which getAsSource treats as that system being absent.
     */
    class VidgoDrm {

        /**
         * The field names differ from the JSON keys, so these annotations are what bind widevine,
         * playready, fairplay and verimatrix to their fields.
         */
        @SerializedName("widevine")
        private VidgoDrmWidevine drmWidevine;

        @SerializedName("playready")
        private VidgoDrmPlayready drmPlayready;

        @SerializedName("fairplay")
        private VidgoDrmFairplay drmFairplay;

        @SerializedName("verimatrix")
        private VidgoDrmVerimatrix drmVerimatrix;

        public VidgoDrmWidevine getDrmWidevine() {
            return drmWidevine;
        }

        public void setDrmWidevine(VidgoDrmWidevine drmWidevine) {
            this.drmWidevine = drmWidevine;
        }

        public VidgoDrmPlayready getDrmPlayready() {
            return drmPlayready;
        }

        public void setDrmPlayready(VidgoDrmPlayready drmPlayready) {
            this.drmPlayready = drmPlayready;
        }

        public VidgoDrmFairplay getDrmFairplay() {
            return drmFairplay;
        }

        public void setDrmFairplay(VidgoDrmFairplay drmFairplay) {
            this.drmFairplay = drmFairplay;
        }

        public VidgoDrmVerimatrix getDrmVerimatrix() {
            return drmVerimatrix;
        }

        public void setDrmVerimatrix(VidgoDrmVerimatrix drmVerimatrix) {
            this.drmVerimatrix = drmVerimatrix;
        }

    }

    class VidgoDrmFairplay {

        private String name;

        @SerializedName("license_server")
        private String licenseServer;

        @SerializedName("certificate_url")
        private String certificateUrl;

        public String getName() {
            return name;
        }

        public String getLicenseServer() {
            return licenseServer;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLicenseServer(String licenseServer) {
            this.licenseServer = licenseServer;
        }

        public void setCertificateUrl(String certificateUrl) {

            this.certificateUrl = certificateUrl;
        }

        /**
         * Only licenseServer and certificateUrl reach DrmFairplay; name is kept here but not
         * passed on.
         */
        public DrmFairplay getAsVeygoType() {

            return new DrmFairplay(licenseServer, certificateUrl);
        }

    }

    class VidgoDrmPlayready {

        private String name;

        @SerializedName("license_server")
        private String licenseServer;

        @SerializedName("custom_data")
        private String customData;

        public String getName() {
            return name;
        }

        public String getLicenseServer() {
            return licenseServer;
        }

        public String getCustomData() {
            return customData;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLicenseServer(String licenseServer) {
            this.licenseServer = licenseServer;
        }

        public void setCustomData(String customData) {
            this.customData = customData;
        }

        /**
         * Passes licenseServer and customData in that order; name is not passed on.
         */
        public DrmPlayready getAsVeygoType() {

            return new DrmPlayready(licenseServer, customData);
        }

    }

    class VidgoDrmWidevine {

        private String name;

        @SerializedName("license_server")
        private String licenseServer;

        public String getName() {
            return name;
        }

        public String getLicenseServer() {
            return licenseServer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLicenseServer(String licenseServer) {
            this.licenseServer = licenseServer;
        }

        /**
         * Only the license server reaches DrmWidevine.
         */
        public DrmWidevine getAsVeygoType() {

            return new DrmWidevine(licenseServer);
        }
    }

    /**
     * Unlike the other three systems, configured by server, port and company rather than by a
     * license server URL.
     */
    class VidgoDrmVerimatrix {

        private String name;
        private String server;
        /**
         * An int, so a missing port key leaves it at 0, which is passed to DrmVerimatrix as is.
         */
        private int port;
        private String company;

        public String getName() {
            return name;
        }

        public String getServer() {
            return server;
        }

        public int getPort() {
            return port;
        }

        public String getCompany() {
            return company;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        /**
         * Passes server, port and company in that order; name is dropped.
         */
        public DrmVerimatrix getAsVeygoType() {

            return new DrmVerimatrix(server, port, company);
        }


    }
}
