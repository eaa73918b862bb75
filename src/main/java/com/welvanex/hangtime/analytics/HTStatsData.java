/*
 * Plain record of one stats sample that Gson serializes as the body of HTStatsApi.dispatch. No
 * field carries @SerializedName, so the JSON keys are the field names themselves. Each setter
 * writes one field. Unset numbers stay zero and unset strings stay null, which the default Gson
 * leaves out of the JSON.
 */
package com.welvanex.hangtime.analytics;

public class HTStatsData {

    String cid;

    String ht_ver;

    int ht_howner;

    int ht_uid;

    /**
     * Set through setHt_uname, so a name passed under that setter appears in the JSON under the
     * key kuser, not ht_uname.
     */
    String kuser;

    int ht_chid;

    int eid;

    String ht_env;

    String ht_type;

    long dtime;

    int ht_dur;
    int ht_chats;
    int ht_emotes;
    int ht_syncs;
    String ht_app;

    String os;

    int os_ver;

    String ht_player;

    public void setClientId(String clientId) {
        this.cid = clientId;
    }

    public void setOS(String OS) {
        this.os = OS;
    }

    public void setHt_ver(String ht_ver) {
        this.ht_ver = ht_ver;
    }

    public void setHt_env(String ht_env) {
        this.ht_env = ht_env;
    }

    public void setHt_type(String ht_type) {
        this.ht_type = ht_type;
    }

    public void setHt_howner(int ht_howner) {
        this.ht_howner = ht_howner;
    }

    public void setHt_uid(int ht_uid) {
        this.ht_uid = ht_uid;
    }

    public void setHt_uname(String ht_uname) {
        this.kuser = ht_uname;
    }

    public void setHt_chid(int ht_chid) {
        this.ht_chid = ht_chid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setHt_dur(int ht_dur) {
        this.ht_dur = ht_dur;
    }

    public void setHt_chats(int ht_chats) {
        this.ht_chats = ht_chats;
    }

    public void setHt_emotes(int ht_emotes) {
        this.ht_emotes = ht_emotes;
    }

    public void setHt_syncs(int ht_syncs) {
        this.ht_syncs = ht_syncs;
    }

    public void setHt_app(String ht_app) {
        this.ht_app = ht_app;
    }

    public void setOS_ver(int version) { this.os_ver = version; }

    public void setDtime(long dtime) { this.dtime = dtime; }

    public void setHt_player(String player) {this.ht_player = player; }

}
