package com.sr.spriteWarmmfree;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
