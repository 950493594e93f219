package com.TalteTo.HEA;

// Largest bitmap a hardware-accelerated canvas takes, recorded by MaxTextureSizeLinearLayout; 0 until then
public class TextureLimits {
	public static int maxBitmapWidth;
	public static int maxBitmapHeight;
}
