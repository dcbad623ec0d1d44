/*
 * Holds one process-wide single-thread executor, so tasks given to diskIO run one at a time, in
 * the order they were submitted.
 */
package com.drarelio.doctorservice.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池：磁盘读写（如导入聊天记录）放到 diskIO 上执行
 */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
