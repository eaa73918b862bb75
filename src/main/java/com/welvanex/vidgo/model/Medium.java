package com.welvanex.vidgo.model;

import java.util.ArrayList;
import java.util.Date;

/**
 * Value holder for one catalogue item. The fields are final, but each Date and ArrayList is the
 * same object the constructor received. A change made by that caller, or through a getter, shows
 * up in this Medium.
 */
public final class Medium {

	final String reference;
	final MediumType type;
	final String name;
	final String desc;
	final String posterUrl;
	final String trailerUrl;
	final String contentUrl;
	/**
	 * The boxed Integer fields (rating, seriesNumber, seriesSeason, channelNumber) accept null.
	 * Unboxing a null into an int throws NullPointerException, so callers check first.
	 */
	final Integer rating;
	final Date producedOn;
	/**
	 * duration and priority are primitive ints, so they are never null and can be 0. No unit or
	 * range is enforced here.
	 */
	final int duration;
	final Encryption encryption;
	final Integer seriesNumber;
	final Integer seriesSeason;
	final Integer channelNumber;
	final String categoryPath;
	final Date publishingStart;
	final Date publishingEnd;
	final SubscriptionType subscriptionType;
	final Date createdAt;
	final Date updatedAt;
	final ArrayList<String> trackIsos;
	final ArrayList<String> subtitlesIsos;
	final ArrayList<String> actorNames;
	final ArrayList<String> directorNames;
	final ArrayList<String> genreNames;
	final ArrayList<String> productionZoneIso;
	final int priority;
	final ArrayList<String> packages;
	/**
	 * sources holds the playable URLs with their DRM data. contentUrl is a separate field, and
	 * nothing here keeps the two consistent.
	 */
	final ArrayList<Source> sources;
	final String region;

	/**
	 * Every argument is stored in the order given, with no checks. Many neighbours share a type
	 * (String, Integer, Date, ArrayList<String>), so swapping two of them still compiles.
	 */
	public Medium(String reference, MediumType type, String name, String desc, String posterUrl,
			String trailerUrl, String contentUrl, Integer rating, Date producedOn, int duration,
			Encryption encryption, Integer seriesNumber, Integer seriesSeason,
			Integer channelNumber, String categoryPath, Date publishingStart, Date publishingEnd,
			SubscriptionType subscriptionType, Date createdAt, Date updatedAt,
			ArrayList<String> trackIsos, ArrayList<String> subtitlesIsos,
			ArrayList<String> actorNames, ArrayList<String> directorNames,
			ArrayList<String> genreNames, ArrayList<String> productionZoneIso,
			int priority, ArrayList<String> packages, ArrayList<Source> sources,
			String region
	) {
		this.reference = reference;
		this.type = type;
		this.name = name;
		this.desc = desc;
		this.posterUrl = posterUrl;
		this.trailerUrl = trailerUrl;
		this.contentUrl = contentUrl;
		this.rating = rating;
		this.producedOn = producedOn;
		this.duration = duration;
		this.encryption = encryption;
		this.seriesNumber = seriesNumber;
		this.seriesSeason = seriesSeason;
		this.channelNumber = channelNumber;
		this.categoryPath = categoryPath;
		this.publishingStart = publishingStart;
		this.publishingEnd = publishingEnd;
		this.subscriptionType = subscriptionType;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.trackIsos = trackIsos;
		this.subtitlesIsos = subtitlesIsos;
		this.actorNames = actorNames;
		this.directorNames = directorNames;
		this.genreNames = genreNames;
		this.productionZoneIso = productionZoneIso;
		this.priority = priority;
		this.packages = packages;
		this.sources = sources;
		this.region = region;
	}

    /**
     * <pre>
     *   Returns the identifier of the medium.
     * </pre>
     */
    public String getReference() {
        return reference;
    }

    /**
     * <pre>
     *   Returns the type of the medium.
     * </pre>
     */
    public MediumType getType() {
        // May be null, since the constructor accepts it. Passing null to AppMediumType.getType
        // throws.
        return type;
    }

    /**
     * <pre>
     *   The public name of the medium.
     * </pre>
     */
    public String getName() {
        return name;
    }

    /**
     * <pre>
     *   The description of the medium.
     * </pre>
     */
    public String getDesc() {
        return desc;
    }

    /**
     * <pre>
     *   Returns the posterUrl of an image associated to the medium.
     * </pre>
     */
    public String getPosterUrl() {
        return posterUrl;
    }

    /**
     * <pre>
     *   Returns the url of a short clip associated with the medium.
     * </pre>
     */
    public String getTrailerUrl() {
        return trailerUrl;
    }

    /**
     * <pre>
     *   Returns the content url for a medium.
     * </pre>
     */
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * <pre>
     *   Returns an internal rating of the medium.
     * </pre>
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * <pre>
     *   Returns the production date of a medium.
     * </pre>
     */
    public Date getProducedOn() {
        return producedOn;
    }

    /**
     * <pre>
     *   Returns the duration of a medium.
     * </pre>
     */
    public int getDuration() {
        return duration;
    }

    /**
     * <pre>
     *   Returns an enum ENCRYPTED or UNENCRYPTED depending on whether a medium is encrypted or not.
     * </pre>
     */
    public Encryption getEncryption() {
        return encryption;
    }

    /**
     * <pre>
     *   Returns the series number of the medium (if it's part of a series).
     * </pre>
     */
    public Integer getSeriesNumber() {
        return seriesNumber;
    }

    /**
     * <pre>
     *   Returns the series season of the medium (if it's part of a series).
     * </pre>
     */
    public Integer getSeriesSeason() {
        return seriesSeason;
    }

    /**
     * <pre>
     *   Returns the channel the medium was broadcasted on.
     * </pre>
     */
    public Integer getChannelNumber() {
        return channelNumber;
    }

    /**
     * <pre>
     *   Returns the category path of the medium indicating it's category.
     * </pre>
     */
    public String getCategoryPath() {
        return categoryPath;
    }

    /**
     * <pre>
     *   Returns the publishing start date of a medium.
     * </pre>
     */
    public Date getPublishingStart() {
        return publishingStart;
    }

    /**
     * <pre>
     *   Returns the publishing end date of a medium.
     * </pre>
     */
    public Date getPublishingEnd() {
        return publishingEnd;
    }

    /**
     * <pre>
     *   The subscriptionType a medium belongs to.
     * </pre>
     */
    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * <pre>
     *   Returns the creation date of the medium.
     * </pre>
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * <pre>
     *   Returns the last update Date of the medium.
     * </pre>
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * <pre>
     *   The track iso of the medium.
     * </pre>
     */
    public ArrayList<String> getTrackIsos() {
        // This getter and the other list getters hand back the stored list itself, which may be
        // null. Editing it edits this Medium.
        return trackIsos;
    }

    /**
     * <pre>
     *   The subtitles iso of the medium.
     * </pre>
     */
    public ArrayList<String> getSubtitlesIsos() {
        return subtitlesIsos;
    }

    /**
     * <pre>
     *   The names of actors of the medium.
     * </pre>
     */
    public ArrayList<String> getActorNames() {
        return actorNames;
    }

    /**
     * <pre>
     *   The names of directors of the medium.
     * </pre>
     */
    public ArrayList<String> getDirectorNames() {
        return directorNames;
    }

    /**
     * <pre>
     *   The names of genre of the medium.
     * </pre>
     */
    public ArrayList<String> getGenreNames() {
        return genreNames;
    }

    /**
     * <pre>
     *   The production zone iso of the medium.
     * </pre>
     */
    public ArrayList<String> getProductionZoneIso() {
        return productionZoneIso;
    }

    /**
     * <pre>
     *   The priority of the medium.
     * </pre>
     */
    public int getPriority() {
        return priority;
    }

    /**
     * <pre>
     *   The subscription packages this medium is assigned to.
     * </pre>
     */
    public ArrayList<String> getPackages() {
        return packages;
    }

    /**
     * <pre>
     *   The media sources of the medium.
     * </pre>
     */
    public ArrayList<Source> getSources() {
        return sources;
    }

    /**
     * <pre>
     *   The region of the medium.
     * </pre>
     */
    public String getRegion() {
        return region;
    }

    /**
     * Includes every field, every list and each Source with its nested DRM holders, so the output
     * can be long.
     */
    @Override
    public String toString() {
        return "Medium{"
            + "reference=" + reference
            + ",type=" + type
            + ",name=" + name
            + ",desc=" + desc
            + ",posterUrl=" + posterUrl
            + ",trailerUrl=" + trailerUrl
            + ",contentUrl=" + contentUrl
            + ",rating=" + rating
            + ",producedOn=" + producedOn
            + ",duration=" + duration
            + ",encryption=" + encryption
            + ",seriesNumber=" + seriesNumber
            + ",seriesSeason=" + seriesSeason
            + ",channelNumber=" + channelNumber
            + ",categoryPath=" + categoryPath
            + ",publishingStart=" + publishingStart
            + ",publishingEnd=" + publishingEnd
            + ",subscriptionType=" + subscriptionType
            + ",createdAt=" + createdAt
            + ",updatedAt=" + updatedAt
            + ",trackIsos=" + trackIsos
            + ",subtitlesIsos=" + subtitlesIsos
            + ",actorNames=" + actorNames
            + ",directorNames=" + directorNames
            + ",genreNames=" + genreNames
            + ",productionZoneIso=" + productionZoneIso
            + ",priority=" + priority
            + ",packages=" + packages
            + ",sources=" + sources
            + ",region=" + region
        + "}";
    }


}
