/*
 * Holds feature switches for the whole process, each a static boolean that stays false until its
 * setter is called. Setters overwrite the value for every reader at once, and getters read it at
 * call time, so code that checks a flag before it is set sees false. getInstance returns one
 * shared object, but the flags belong to the class, so calls through the instance and static calls
 * see the same values. The values live only as long as the process.
 */
package com.welvanex.hangtime.util;

public class FeatureUtil {

    /**
     * Carries no state of its own, because every flag is a static field of the class.
     */
    private static final FeatureUtil ourInstance = new FeatureUtil();

    public static FeatureUtil getInstance() {
        return ourInstance;
    }

    /**
     * All flags start false as Java's default for static booleans. A flag that was never set reads
     * as disabled, or for the negative flags such as isCSTATSDisabled, as not disabled.
     */
    private static boolean isPaymentEnabled;
    private static boolean showUserDetailsInProfile;
    private static boolean showPlaylist;
    private static boolean needToAgreeToTerms;
    private static boolean inviteFriendsWithDeepLink;
    private static boolean hasOnBoardingVideo;
    private static boolean hasAdjustAnalytics;
    private static boolean hasUserLevelBadge;
    private static boolean showRedditLink;
    private static boolean showFaqLink;
    private static boolean showOfficialRulesLink;
    private static boolean showPrivacyPolicyLink;
    private static boolean showSynchingYourStreamMessage;
    private static boolean showAgreeToTerms;
    private static boolean useFBlogin;
    private static boolean enableFBLogging;
    private static boolean showOnboardingHostsImage;
    private static boolean hasFreebiesForFriendReferral;
    private static boolean showPrivacyDisclosure;
    private static boolean showGuideAsPlaylist;
    private static boolean showConfettiBGVideoInOnboarding;
    private static boolean isCSTATSDisabled;
    private static boolean showStoreInMenu;
    private static boolean showLeaderboardInMenu;
    private static boolean showSimplifiedProfileForGamifiedApp;
    private static boolean noReferralNoDeeplinkShareApp;
    private static boolean isGeoLocationEnabled;
    private static boolean isChromeCastSupported;
    private static boolean useEmailPwdToLogin;
    private static boolean isHTSTATSDisabled;

    private FeatureUtil() {
    }

    public static boolean isIsPaymentEnabled() {
        return isPaymentEnabled;
    }

    /**
     * Later calls overwrite earlier ones. Setting false again is the only way back to the default.
     */
    public static void setIsPaymentEnabled(boolean flag) {
        isPaymentEnabled = flag;
    }

    public static boolean isShowUserDetailsInProfile() {
        return showUserDetailsInProfile;
    }

    public static void setShowUserDetailsInProfile(boolean flag) {
        showUserDetailsInProfile = flag;
    }

    public static boolean isShowPlaylist() {
        return showPlaylist;
    }

    public static void setShowPlaylist(boolean flag) {
        showPlaylist = flag;
    }

    public static boolean isNeedToAgreeToTerms() {
        return needToAgreeToTerms;
    }

    public static void setNeedToAgreeToTerms(boolean flag) {
        needToAgreeToTerms = flag;
    }

    public static boolean isInviteFriendsWithDeepLink() {
        return inviteFriendsWithDeepLink;
    }

    public static void setInviteFriendsWithDeepLink(boolean flag) {
        inviteFriendsWithDeepLink = flag;
    }

    public static boolean isHasOnBoardingVideo() {
        return hasOnBoardingVideo;
    }

    public static void setHasOnBoardingVideo(boolean flag) {
        hasOnBoardingVideo = flag;
    }

    public static boolean isHasAdjustAnalytics() {
        return hasAdjustAnalytics;
    }

    public static void setHasAdjustAnalytics(boolean flag) {
        hasAdjustAnalytics = flag;
    }

    /**
     * Logs the current value under the "storeleaderboard" tag on every read, so frequent polling
     * fills the debug log.
     */
    public static boolean isHasUserLevelBadge() {
        AppLog.d("storeleaderboard", "hasUserLevelBadge: " + hasUserLevelBadge);
        return hasUserLevelBadge;
    }

    public static void setHasUserLevelBadge(boolean flag) {
        hasUserLevelBadge = flag;
    }

    public static boolean isShowRedditLink() {
        return showRedditLink;
    }

    public static void setShowRedditLink(boolean flag) {
        showRedditLink = flag;
    }
    public static boolean isShowFaqLink() {
        return showFaqLink;
    }

    public static void setShowFaqLink(boolean flag) {
        showFaqLink = flag;
    }

    public static boolean isShowOfficialRulesLink() {
        return showOfficialRulesLink;
    }

    public static void setShowOfficialRulesLink(boolean flag) {
        showOfficialRulesLink = flag;
    }

    public static boolean isShowPrivacyPolicyLink() {
        return showPrivacyPolicyLink;
    }

    public static void setShowPrivacyPolicyLink(boolean flag) {
        showPrivacyPolicyLink = flag;
    }

    public static boolean isShowSynchingYourStreamMessage() {
        return showSynchingYourStreamMessage;
    }

    public static void setShowSynchingYourStreamMessage(boolean flag) {
        showSynchingYourStreamMessage = flag;
    }

    public static boolean isShowAgreeToTerms() {
        return showAgreeToTerms;
    }

    public static void setShowAgreeToTerms(boolean flag) {
        showAgreeToTerms = flag;
    }

    public static boolean isUseFBlogin() {
        return useFBlogin;
    }

    public static void setUseFBlogin(boolean flag) {
        useFBlogin = flag;
    }

    public static boolean isEnableFBLogging() {
        return enableFBLogging;
    }

    public static void setEnableFBLogging(boolean flag) {
        enableFBLogging = flag;
    }

    public static boolean getshowOnboardingHostsImage() {
        return showOnboardingHostsImage;
    }

    public static void setShowOnboardingHostsImage(boolean flag) {
        showOnboardingHostsImage = flag;
    }

    public static boolean gethasFreebiesForFriendReferral() {
        return hasFreebiesForFriendReferral;
    }

    public static void sethasFreebiesForFriendReferral(boolean flag) {
        hasFreebiesForFriendReferral = flag;
    }

    public static boolean getshowPrivacyDisclosure() {
        return showPrivacyDisclosure;
    }

    public static void setShowPrivacyDisclosure(boolean flag) {
        showPrivacyDisclosure = flag;
    }

    public static boolean isShowGuideAsPlaylist() {
        return showGuideAsPlaylist;
    }

    public static void setShowGuideAsPlaylist(boolean flag) {
        showGuideAsPlaylist = flag;
    }

    public static boolean getshowConfettiBGVideoInOnboarding() {
        return showConfettiBGVideoInOnboarding;
    }

    public static void setshowConfettiBGVideoInOnboarding(boolean flag) {
        showConfettiBGVideoInOnboarding = flag;
    }

    public static boolean getIsCSTATSDisabled() {
        return isCSTATSDisabled;
    }

    public static void setIsCSTATSDisabled(boolean flag) {
        isCSTATSDisabled = flag;
    }

    /**
     * Logs on each read under the same "storeleaderboard" tag as the user-level badge getter.
     */
    public static boolean getShowStoreInMenu() {
        AppLog.d("storeleaderboard", "showStoreInMenu: " + showStoreInMenu);
        return showStoreInMenu;
    }

    public static void setShowStoreInMenu(boolean flag) {
        showStoreInMenu = flag;
    }

    /**
     * Logs on each read under the "storeleaderboard" tag too.
     */
    public static boolean getShowLeaderboardInMenu() {
        AppLog.d("storeleaderboard", "showLeaderboardInMenu: " + showLeaderboardInMenu);
        return showLeaderboardInMenu;
    }

    public static void setShowLeaderboardInMenu(boolean flag) {
        showLeaderboardInMenu = flag;
    }

    public static boolean getshowSimplifiedProfileForGamifiedApp() {
        return showSimplifiedProfileForGamifiedApp;
    }

    public static void setshowSimplifiedProfileForGamifiedApp(boolean flag) {
        showSimplifiedProfileForGamifiedApp = flag;
    }

    public static boolean isnoReferralNoDeeplinkShareApp() {
        return noReferralNoDeeplinkShareApp;
    }

    public static void setnoReferralNoDeeplinkShareApp(boolean flag) {
        noReferralNoDeeplinkShareApp = flag;
    }

    public static boolean getIsGeoLocationEnabled() {
        return isGeoLocationEnabled;
    }

    public static void setIsGeoLocationEnabled(boolean flag) {
        isGeoLocationEnabled = flag;
    }

    /**
     * Reads the flag set by setIsChromeCastSupported.
     */
    public static boolean IsChromeCastSupported() {
        return isChromeCastSupported;
    }

    public static void setIsChromeCastSupported(boolean flag) {
        isChromeCastSupported = flag;
    }

    /**
     * This method and the field share the name useEmailPwdToLogin. Java keeps them apart, and
     * inside the class the bare name without parentheses means the field.
     */
    public static boolean useEmailPwdToLogin() {
        return useEmailPwdToLogin;
    }

    public static void setUseEmailPwdToLogin(boolean flag) {
        useEmailPwdToLogin = flag;
    }

}
