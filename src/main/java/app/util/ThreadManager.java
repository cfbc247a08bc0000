/*
 * Gives access to a single, lazily created, process-wide thread pool sized from the processor
 * count. getInstance builds the ThreadPool holder once using double-checked locking, and the
 * holder creates its executor on the first execute call.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    public static ThreadPool instance;

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    int cup = Runtime.getRuntime().availableProcessors();
                    Logger.debug("ThreadManager", "cup个数:" + cup);
                    // With 4 processors, this gives core 4, max 9, and a 1-second keep-alive.
                    instance = new ThreadPool(cup, cup * 2 + 1, 1L);
                }
            }
        }
        return instance;
    }

    public static class ThreadPool {
        public ThreadPoolExecutor executor;
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;

        /**
         * 保存线程池参数，线程池在首次执行任务时创建
         *
         * @param corePoolSize  核心线程数
         * @param maxPoolSize   最大线程数
         * @param keepAliveTime 闲线程存活时间（秒）
         */
        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 执行任务
         */
        public void execute(Runnable task) {
            if (executor == null) {
                // Because the queue has no capacity limit, extra tasks wait in it instead of
                // starting threads beyond corePoolSize. The discard-oldest policy comes into play
                // only when the executor rejects a task.
                executor = new ThreadPoolExecutor(
                        corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(task);
        }
    }

}
