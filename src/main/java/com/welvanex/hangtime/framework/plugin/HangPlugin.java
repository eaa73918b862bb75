/*
 * Abstract base for plugins that adds logging to the HangFrameworkComponent lifecycle. It declares
 * the methods each plugin must supply: toss JSON conversion, view holders, the control area
 * fragment, action buttons and action handlers. One Gson instance, built when the class loads, is
 * shared by all plugins and by the static decoders. That Gson uses two exclusion strategies keyed
 * on field annotations, so fields marked ExcludeSerialize are left out when writing JSON and
 * fields marked ExcludeDeserialize are ignored when reading it.
 */
package com.welvanex.hangtime.framework.plugin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/**
 * This is the blueprint for any Plugin instance that wants to become part of the plugin framework
 */
public abstract class HangPlugin extends HangFrameworkComponent {
    private static final String TAG = "HangPlugin";

    public static final String PLUGIN_ID = "generic";

    /**
     * Built once when the class loads, before any plugin constructor runs, so every plugin and
     * both static decoders share this one configured Gson.
     */
    private static Gson gsonStatic = buildGson();

    /**
     * Decodes with the shared Gson, so ChatToss fields annotated ExcludeDeserialize are not read
     * from the JSON.
     */
    public static ChatToss chatTossFromJson(JsonObject jsonObject) {
        return gsonStatic.fromJson(jsonObject, ChatToss.class);
    }

    public static Reaction reactionFromJson(JsonObject jsonObject) {
        return gsonStatic.fromJson(jsonObject, Reaction.class);
    }

    public static final int LAST_USED_VIEW_ID = 19;
    protected Gson gson;

    /**
     * Package-private with no modifier, so classes in this package can read it directly; it stays
     * null until setControlAreaFragment is called.
     */
    Fragment mControlAreaFragment;

    public Fragment getControlAreaFragment() {
        return mControlAreaFragment;
    }

    public void setControlAreaFragment(Fragment mControlAreaFragment) {
        this.mControlAreaFragment = mControlAreaFragment;
    }

    /**
     * Points each instance at the shared static Gson instead of building its own, so subclasses
     * serialize with the same exclusion rules.
     */
    protected HangPlugin() {
        gson = gsonStatic;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.d(TAG, String.format("(onCreate) called for plugin: %1$s", getPluginID()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, String.format("(onDestroy) called for plugin: %1$s", getPluginID()));
    }

    @Override
    public void onEnabled() {
        // The base throws when the plugin was not created or is already enabled; catching here
        // turns that into an error log, so the caller never sees the exception and the debug line
        // below still runs.
        try {
            super.onEnabled();
        } catch (IllegalStateException e) {
            AppLog.e(TAG, "Failed to enable", e);
        }
        AppLog.d(TAG, "(onEnabled) called for plugin: %1$s", getPluginID());
    }

    @Override
    public void onDisabled() {
        // Same handling as onEnabled: disabling a plugin that is uncreated or already disabled is
        // logged, not thrown.
        try {
            super.onDisabled();
        } catch (IllegalStateException e) {
            AppLog.e(TAG, "Failed to disable", e);
        }
        AppLog.d(TAG, "(onDisabled) called for plugin: %1$s", getPluginID());
    }

    public abstract String getPluginID();
    public abstract void configure(JsonObject configData);

    /**
     * Serializes a toss of this plugin to JSON
     */
    public abstract String jsonFromToss(Toss toss);

    /**
     * Methods that create handlers for jumbotron tosses that the plugin renders
     */
    public abstract boolean isVisibleInBolt();
    public abstract JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType);

    /**
     * Methods that create handlers for in toss tosses that the plugin renders
     */
    public abstract TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType);
    public abstract Toss tossFromJson(JsonObject jsonTossObject);

    /**
     * Creates the control area fragment of the plugin
     */
    public abstract Fragment createControlAreaFragment();

    /**
     * Methods that supply handlers for listener actions
     */
    public abstract void onPerformReplyAction(Toss toss, Fragment sourceFragment);
    public abstract void onPerformNewAction(Fragment sourceFragment);
    /**
     * Optional hooks with defaults: the callback does nothing and isTopMostView reports false
     * unless a plugin overrides them.
     */
    public void onActionCallback(int requestCode, int resultCode, Bundle data) {};
    public boolean isTopMostView() { return false; };

    /**
     * Methods that declare the bolt action buttons
     */
    public abstract ArrayList<View> createNewActionButtonView(ViewGroup parent);
    public abstract ArrayList<View> createReplyActionButtonView(ViewGroup parent);

    public abstract Boolean isReplyViewType(int viewType);

    /**
     * Registers one strategy for writing and another for reading, so a field can be excluded in
     * just one direction, depending on which annotation it carries.
     */
    private static Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new SerializeExclusionStrategy());
        builder.addDeserializationExclusionStrategy(new DesrializeExclusionStrategy());
        return builder.create();
    }

    /**
     * Skips only fields carrying ExcludeSerialize; shouldSkipClass returns false, so no whole type
     * is ever excluded.
     */
    public static class SerializeExclusionStrategy implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(ExcludeSerialize.class) != null;
        }

        @Override public boolean shouldSkipClass(Class<?> incomingClass) {
            return false;
        }
    }

    /**
     * Mirror of the serialize strategy, keyed on ExcludeDeserialize and applied only while reading
     * JSON.
     */
    public static class DesrializeExclusionStrategy implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(ExcludeDeserialize.class) != null;
        }

        @Override public boolean shouldSkipClass(Class<?> incomingClass) {
            return false;
        }
    }

    /**
     * RUNTIME retention is required because the exclusion strategies look the annotation up
     * reflectively through FieldAttributes while Gson runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface ExcludeSerialize { }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface ExcludeDeserialize { }
}
