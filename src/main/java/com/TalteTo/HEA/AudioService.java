package com.TalteTo.HEA;

// States an audio player reports; the app has no player, so InterstitialHelperBase's receiver is not registered
public class AudioService {
	public enum State {
		Paused
	}
}
