/*
 * Runs tasks on one shared pool of three threads; tasks beyond three wait in the pool's unbounded
 * queue.
 */
package com.dorravo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
