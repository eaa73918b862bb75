/*
 * Maps each MediumType constant to an integer code from 0 to 5 and back again. The codes follow
 * the enum's declaration order. The two switches mirror each other, so any new constant needs a
 * code and a case in both.
 */
package com.welvanex.vidgo.model;

public class AppMediumType{
	public static final int VIDEO_ON_DEMAND = 0;
	public static final int VIDEO_LIVE = 1;
	public static final int VIDEO_CLIP = 2;
	public static final int AUDIO_LIVE = 3;
	public static final int AUDIO_PODCAST = 4;
	public static final int TEXT = 5;


	/**
	 * A null type throws NullPointerException at the enum switch.
	 */
	public static int getType(MediumType type) {
		int  typeValue;

		switch (type) {
			case VIDEOONDEMAND:
				typeValue = VIDEO_ON_DEMAND;
				break;
			case VIDEOLIVE:
				typeValue = VIDEO_LIVE;
				break;
			case VIDEOCLIP:
				typeValue = VIDEO_CLIP;
				break;
			case AUDIOLIVE:
				typeValue = AUDIO_LIVE;
				break;
			case AUDIOPODCAST:
				typeValue = AUDIO_PODCAST;
				break;
			case TEXT:
				// In this switch the label TEXT names the enum constant, while the assigned TEXT
				// is this class's int constant 5.
				typeValue =  TEXT;
				break;
			// Reached only if MediumType gains a constant not listed above; 100 lies outside 0 to
			// 5.
			default:
				typeValue =  100;
				break;
		}

		return typeValue;
	}

	/**
	 * Any code outside 0 to 5 returns null, including 100 from getType's fallback, so callers must
	 * check.
	 */
	public static MediumType getMediumType(int typeNum) {
		MediumType mediumType;
		switch (typeNum) {
			case VIDEO_ON_DEMAND:
				mediumType = MediumType.VIDEOONDEMAND;
				break;
			case VIDEO_LIVE:
				mediumType = MediumType.VIDEOLIVE;
				break;
			case VIDEO_CLIP:
				mediumType = MediumType.VIDEOCLIP;
				break;
			case AUDIO_LIVE:
				mediumType = MediumType.AUDIOLIVE;
				break;
			case AUDIO_PODCAST:
				mediumType = MediumType.AUDIOPODCAST;
				break;
			// Here TEXT is the int constant 5, not the enum constant.
			case TEXT:
				mediumType =  MediumType.TEXT;
				break;
			default:
				mediumType =  null;
				break;
		}

		return mediumType;
	}
}
