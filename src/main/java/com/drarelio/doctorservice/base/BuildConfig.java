package com.drarelio.doctorservice.base;

public class BuildConfig {
    public static final boolean LOG_DEBUG = true;
}
