/*
 * Declares Retrofit calls for the guide and active-count endpoints, together with the Gson-mapped
 * types their JSON responses are read into. A guide request returns either a list of per-station
 * groups or a single wrapper, and both hold Airing objects. Airing adapts its fields to the
 * TVGuideAiring interface and builds a TVGuideProgram on demand. Every model type is also
 * Parcelable and is rebuilt field by field, so for each type the write order in writeToParcel must
 * match the read order in its Parcel constructor exactly. Dates cross the Parcel as epoch
 * milliseconds, with -1 standing for null.
 */
package com.welvanex.hangtime.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideProgram;
import com.welvanex.vidgo.provider.VidgoProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches airings info from
 * /cms/guide/
 */
public interface ThorGuideApi {
    /**
     * Asks for one station's airings from startTime onward, capped at limit entries. Each element
     * of the JSON array pairs a station id with its airings. startTime is sent as the caller's
     * string unchanged, so the caller decides its format, and Retrofit leaves out any query
     * parameter whose argument is null.
     */
    @GET("thor/cms/guide/")
    Call<List<AiringsGroupedById>> getAirings(@Query("station_id") String id, @Query("start_time") String startTime, @Query("limit") int limit);

    /**
     * Same endpoint and result shape as the overload above, with an added end_time parameter that
     * bounds the window from above.
     */
    @GET("thor/cms/guide/")
    Call<List<AiringsGroupedById>> getAirings(@Query("station_id") String id, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("limit") int limit);

    /**
     * Uses the same guide path, filtered by a title parameter, a time window, package and dma.
     * Unlike getAirings, the body is parsed as one object whose airings field holds a flat list.
     */
    @GET("thor/cms/guide/")
    Call<Airings> getEpisodes(@Query("title") String title, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("package") String packages, @Query("dma") String dma, @Query("limit") int limit);

    /**
     * Same request and response shape as getEpisodes, but the text goes out as title_starts_with
     * instead of title.
     */
    @GET("thor/cms/guide/")
    Call<Airings> search(@Query("title_starts_with") String title, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("package") String packages, @Query("dma") String dma, @Query("limit") int limit);

    /**
     * Sends the id as the hangs query parameter and parses the whole body as a single Integer.
     * TvGuideActiveCountApi reads the same path as a map instead.
     */
    @GET("thor/hangs/get_active_counts/")
    Call<Integer> getActiveCount(@Query("hangs") String tmsId);

    /**
     * Top-level object of the getEpisodes and search responses. Gson fills airings from the JSON
     * key of the same name.
     */
    class Airings implements Parcelable {
        private List<Airing> airings;

        /**
         * Used by Gson when it builds instances. airings stays null until a response or a setter
         * provides it, so getAirings can return null.
         */
        public Airings() {
        }

        public List<Airing> getAirings() {
            return airings;
        }

        public void setAirings(List<Airing> airings) {
            this.airings = airings;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the size and then each Airing through its own writeToParcel. A
            // null list is written as a -1 size, which createTypedArrayList in the constructor
            // below turns back into null.
            dest.writeTypedList(this.airings);
        }

        protected Airings(Parcel in) {
            this.airings = in.createTypedArrayList(Airing.CREATOR);
        }

        /**
         * Android looks up this static CREATOR to rebuild the object from a Parcel, for example
         * when it is passed inside a Bundle.
         */
        public static final Creator<Airings> CREATOR = new Creator<Airings>() {
            @Override
            public Airings createFromParcel(Parcel source) {
                return new Airings(source);
            }

            @Override
            public Airings[] newArray(int size) {
                return new Airings[size];
            }
        };
    }

    /**
     * An optional pair of dates carried by an Airing. Neither field is annotated, so Gson matches
     * the JSON keys startover and lookback by field name.
     */
    class Policy implements Parcelable {
        private Date startover;
        private Date lookback;

        public Policy() {
        }

        public Date getStartover() {
            return startover;
        }

        public void setStartover(Date startover) {
            this.startover = startover;
        }

        public Date getLookback() {
            return lookback;
        }

        public void setLookback(Date lookback) {
            this.lookback = lookback;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A missing date is written as -1, so each slot always takes one long and the reader
            // can restore null. For example, a set startover writes its millisecond value and a
            // null lookback writes -1.
            dest.writeLong(startover != null ? startover.getTime() : -1);
            dest.writeLong(lookback != null ? lookback.getTime() : -1);
        }

        protected Policy(Parcel in) {
            // Reads startover first and then lookback, as writeToParcel wrote them; swapping these
            // reads would silently exchange the two dates.
            long tmpStartover = in.readLong();
            this.startover = tmpStartover == -1 ? null : new Date(tmpStartover);
            long tmpLookback = in.readLong();
            this.lookback = tmpLookback == -1 ? null : new Date(tmpLookback);
        }

        public static final Creator<Policy> CREATOR = new Creator<Policy>() {
            @Override
            public Policy createFromParcel(Parcel source) {
                return new Policy(source);
            }

            @Override
            public Policy[] newArray(int size) {
                return new Policy[size];
            }
        };
    }

    /**
     * One scheduled airing as delivered by the guide endpoint, exposed to the app through
     * TVGuideAiring. Instances sort by start time.
     */
    class Airing implements TVGuideAiring, Comparable<Airing>, Parcelable {
        @SerializedName(value = "tms_id")
        private String tmsId;
        @SerializedName(value = "start_time")
        private Date startTime;
        @SerializedName(value = "end_time")
        private Date endTime;
        @SerializedName(value = "release_date")
        private Date releaseDate;
        @SerializedName(value = "call_sign")
        private String callSign;
        @SerializedName(value = "genres")
        private List<String> genres;
        @SerializedName(value = "sub_type")
        private String subType;
        /**
         * Becomes the brand image of the program built in getProgram.
         */
        private String image;
        @SerializedName(value = "series_id")
        private String seriesId;
        @SerializedName(value = "number_active")
        private int numberActive;
        @SerializedName(value = "id")
        private long id;
        @SerializedName(value = "long_description")
        private String longDescription;
        @SerializedName(value = "title_lang")
        private String titleLanguage;
        @SerializedName(value = "episode_num")
        private int episodeNum;
        @SerializedName(value = "orig_air_date")
        private Date origAirDate;
        @SerializedName(value = "root_id")
        private String rootId;
        @SerializedName(value = "season_num")
        private int seasonNum;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "short_description")
        private String shortDescription;
        @SerializedName(value = "station_id")
        private long stationId;
        @SerializedName(value = "episode_title")
        private String episodeTitle;
        @SerializedName(value = "description_lang")
        private String descriptionLang;
        /**
         * Filled from the JSON key title_count, not from a key named after the field.
         */
        @SerializedName(value = "title_count")
        private int episodesAvailable;
        private List<Rating> ratings;
        private int viewType;
        private int airingType;

        @SerializedName(value = "valid_until")
        private Date validUntil;
        private Policy policy;

        /**
         * Gson calls this when it builds instances from JSON. Every field starts as null or 0
         * until it is set.
         */
        public Airing() {
        }

        public Date getValidUntil() {
            return validUntil;
        }

        public void setValidUntil(Date validUntil) {
            this.validUntil = validUntil;
        }

        @Override
        public Policy getPolicy() {
            return policy;
        }

        public void setPolicy(Policy policy) {
            this.policy = policy;
        }

        public int getEpisodesAvailable() {
            return episodesAvailable;
        }

        public void setEpisodesAvailable(int episodesAvailable) {
            this.episodesAvailable = episodesAvailable;
        }

        public String getTmsId() {
            return tmsId;
        }

        public void setTmsId(String tmsId) {
            this.tmsId = tmsId;
        }

        @Override
        public Date getStartTime() {
            return startTime;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public Date getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(Date releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getCallSign() {
            return callSign;
        }

        public void setCallSign(String callSign) {
            this.callSign = callSign;
        }

        public List<String> getGenres() {
            return genres;
        }

        public void setGenres(List<String> genres) {
            this.genres = genres;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public int getNumberActive() {
            return numberActive;
        }

        public void setNumberActive(int numberActive) {
            this.numberActive = numberActive;
        }

        /**
         * Boxes the primitive id into a Long to match the interface's return type. The result is
         * never null, because the field is a long.
         */
        @Override
        public Long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLongDescription() {
            return longDescription;
        }

        public void setLongDescription(String longDescription) {
            this.longDescription = longDescription;
        }

        public String getTitleLanguage() {
            return titleLanguage;
        }

        public void setTitleLanguage(String titleLanguage) {
            this.titleLanguage = titleLanguage;
        }

        public int getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(int episodeNum) {
            this.episodeNum = episodeNum;
        }

        public Date getOrigAirDate() {
            return origAirDate;
        }

        public void setOrigAirDate(Date origAirDate) {
            this.origAirDate = origAirDate;
        }

        @Override
        public Date getEndTime() {
            return endTime;
        }

        /**
         * Returns endTime minus startTime in milliseconds; a 30-minute airing yields 1,800,000. If
         * either date is null it throws NullPointerException, which also happens after a Parcel
         * round trip of an airing that had no start or end.
         */
        @Override
        public long getDuration() {
            return endTime.getTime() - startTime.getTime();
        }

        /**
         * Builds a new VidgoProgram from the program-level fields on every call. Repeated calls
         * therefore return distinct objects, and edits to a returned program do not flow back into
         * this airing.
         */
        @Override
        public TVGuideProgram getProgram() {
            VidgoProgram program = new VidgoProgram();
            program.setTmsId(tmsId);
            program.setRootId(rootId);
            program.setTitle(title);
            program.setShortDesc(shortDescription);
            program.setLongDesc(longDescription);
            program.setBrandImage(image);
            program.setEpisodeNum(episodeNum);
            program.setSeasonNum(seasonNum);
            program.setEpisodeTitle(episodeTitle);
            // Date.toString renders the date in the default time zone. A missing date stays null
            // rather than becoming the text "null".
            program.setOrigAirDate(origAirDate == null ? null : origAirDate.toString());
            program.setGenres(genres);
            return program;
        }

        /**
         * Looks only at the first rating in the list. It returns an empty string when the list is
         * null, is empty, or starts with a null entry; otherwise it returns that entry's code,
         * which can itself be null.
         */
        @Override
        public String getRating() {
            if (ratings == null || ratings.isEmpty()) {
                return "";
            } else {
                Rating rating = ratings.get(0);
                if (rating != null) {
                    return rating.getCode();
                } else {
                    return "";
                }
            }
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }

        public String getRootId() {
            return rootId;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public int getSeasonNum() {
            return seasonNum;
        }

        public void setSeasonNum(int seasonNum) {
            this.seasonNum = seasonNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public long getStationId() {
            return stationId;
        }

        public void setStationId(long stationId) {
            this.stationId = stationId;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public String getDescriptionLang() {
            return descriptionLang;
        }

        public void setDescriptionLang(String descriptionLang) {
            this.descriptionLang = descriptionLang;
        }

        public List<Rating> getRatings() {
            return ratings;
        }

        public void setRatings(List<Rating> ratings) {
            this.ratings = ratings;
        }

        @TVGuideAiring.AiringType
        @Override
        public int getAiringType() {
            return airingType;
        }

        @Override
        public void setAiringType(@AiringType int airingType) {
            this.airingType = airingType;
        }

        @TVGuideAiring.ViewType
        @Override
        public int getViewType() {
            return viewType;
        }

        @Override
        public void setViewType(@ViewType int viewType) {
            this.viewType = viewType;
        }

        /**
         * Orders airings by ascending start time, so a sorted list starts with the earliest
         * airing. Airings with equal start times compare as 0 whatever their other fields hold,
         * and a null startTime on either side throws NullPointerException.
         */
        @Override
        public int compareTo(Airing another) {
            return this.startTime.compareTo(another.getStartTime());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format, and the Parcel constructor reads the same
         * sequence, so adding, removing or reordering a field needs the identical change there.
         * endTime is written after origAirDate, not next to startTime.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tmsId);
            dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
            dest.writeLong(this.releaseDate != null ? this.releaseDate.getTime() : -1);
            dest.writeString(this.callSign);
            dest.writeStringList(this.genres);
            dest.writeString(this.subType);
            dest.writeString(this.image);
            dest.writeString(this.seriesId);
            dest.writeInt(this.numberActive);
            dest.writeLong(this.id);
            dest.writeString(this.longDescription);
            dest.writeString(this.titleLanguage);
            dest.writeInt(this.episodeNum);
            dest.writeLong(this.origAirDate != null ? this.origAirDate.getTime() : -1);
            dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
            dest.writeString(this.rootId);
            dest.writeInt(this.seasonNum);
            dest.writeString(this.title);
            dest.writeString(this.shortDescription);
            dest.writeLong(this.stationId);
            dest.writeString(this.episodeTitle);
            dest.writeString(this.descriptionLang);
            dest.writeInt(this.episodesAvailable);
            // writeList writes each Rating as a tagged Parcelable value. readList in the
            // constructor needs a class loader that can find Rating to read it back.
            dest.writeList(this.ratings);
            dest.writeInt(this.viewType);
            dest.writeInt(this.airingType);
            dest.writeLong(this.validUntil != null ? this.validUntil.getTime() : -1);
            // writeParcelable writes the Policy class name ahead of its data, or a null marker
            // when policy is null, and readParcelable turns that marker back into null.
            dest.writeParcelable(this.policy, flags);
        }

        protected Airing(Parcel in) {
            this.tmsId = in.readString();
            long tmpStartTime = in.readLong();
            this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
            long tmpReleaseDate = in.readLong();
            this.releaseDate = tmpReleaseDate == -1 ? null : new Date(tmpReleaseDate);
            this.callSign = in.readString();
            // A genres list that was null when written comes back as null.
            this.genres = in.createStringArrayList();
            this.subType = in.readString();
            this.image = in.readString();
            this.seriesId = in.readString();
            this.numberActive = in.readInt();
            this.id = in.readLong();
            this.longDescription = in.readString();
            this.titleLanguage = in.readString();
            this.episodeNum = in.readInt();
            long tmpOrigAirDate = in.readLong();
            this.origAirDate = tmpOrigAirDate == -1 ? null : new Date(tmpOrigAirDate);
            long tmpEndTime = in.readLong();
            this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
            this.rootId = in.readString();
            this.seasonNum = in.readInt();
            this.title = in.readString();
            this.shortDescription = in.readString();
            this.stationId = in.readLong();
            this.episodeTitle = in.readString();
            this.descriptionLang = in.readString();
            this.episodesAvailable = in.readInt();
            // The list is created here because readList only appends into an existing list. A
            // ratings list that was null on the writing side therefore comes back empty, and
            // getRating then returns an empty string.
            this.ratings = new ArrayList<Rating>();
            in.readList(this.ratings, Rating.class.getClassLoader());
            this.viewType = in.readInt();
            this.airingType = in.readInt();
            long tmpValidUntil = in.readLong();
            this.validUntil = tmpValidUntil == -1 ? null : new Date(tmpValidUntil);
            this.policy = in.readParcelable(Policy.class.getClassLoader());
        }

        public static final Creator<Airing> CREATOR = new Creator<Airing>() {
            @Override
            public Airing createFromParcel(Parcel source) {
                return new Airing(source);
            }

            @Override
            public Airing[] newArray(int size) {
                return new Airing[size];
            }
        };
    }

    /**
     * A rating entry with body and code strings. Airing.getRating exposes only the code of the
     * first entry.
     */
    class Rating implements Parcelable {

        private String body;
        private String code;

        public Rating() {
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes body then code, and the Parcel constructor reads them in the same order.
            dest.writeString(this.body);
            dest.writeString(this.code);
        }

        protected Rating(Parcel in) {
            this.body = in.readString();
            this.code = in.readString();
        }

        public static final Creator<Rating> CREATOR = new Creator<Rating>() {
            @Override
            public Rating createFromParcel(Parcel source) {
                return new Rating(source);
            }

            @Override
            public Rating[] newArray(int size) {
                return new Rating[size];
            }
        };
    }
    /**
     * One element of the getAirings response array: a station id paired with that station's
     * airings. Here the station id is a String, while Airing keeps its own stationId as a long.
     */
    class AiringsGroupedById implements Parcelable {
        @SerializedName("station_id")
        private String stationId;
        
        private List<Airing> airings;

        public AiringsGroupedById() {
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public List<Airing> getAiringsForStationId() {
            return airings;
        }

        public void setAiringsForStationId(List<Airing> airings) {
            this.airings = airings;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The list is written before the station id, the reverse of the order the fields are
            // declared in. The Parcel constructor reads them in this same order.
            dest.writeTypedList(this.airings);
            dest.writeString(this.stationId);
        }

        protected AiringsGroupedById(Parcel in) {
            this.airings = in.createTypedArrayList(Airing.CREATOR);
            this.stationId = in.readString();
        }

        public static final Creator<AiringsGroupedById> CREATOR = new Creator<AiringsGroupedById>() {
            @Override
            public AiringsGroupedById createFromParcel(Parcel source) {
                return new AiringsGroupedById(source);
            }

            @Override
            public AiringsGroupedById[] newArray(int size) {
                return new AiringsGroupedById[size];
            }
        };
    }
}
