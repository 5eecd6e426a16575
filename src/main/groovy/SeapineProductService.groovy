/*
 * Keeps a thread-safe set of SQLite database files found under the folders that ConfigService
 * lists, and recognises each one by its 16-byte header. beginFindingSQLiteDbs starts one scheduled
 * thread that runs findSQLiteDbs at once and then again after each fixed delay.
 * stopFindingSQLiteDbs needs the executor that beginFindingSQLiteDbs creates, so it must be called
 * after it.
 */
import groovy.io.FileType
import groovy.util.logging.Log

import java.util.concurrent.*
import java.util.logging.Level

// Searches the configured folders, again and again, for SQLite databases and logs each new one.
@Log
class SeapineProductService {

    def configService
    ScheduledExecutorService executor
    Set<File> sqliteDbs = ConcurrentHashMap.newKeySet()

    def beginFindingSQLiteDbs(long delayMs) {
        executor = Executors.newSingleThreadScheduledExecutor()
        executor.scheduleWithFixedDelay({
            // An exception escaping this task would cancel every later search.
            try {
                findSQLiteDbs()
            } catch (Exception e) {
                log.log(Level.SEVERE, 'SQLite database search failed', e)
            }
        } as Runnable, 0, delayMs, TimeUnit.MILLISECONDS)
    }

    def stopFindingSQLiteDbs(long terminationDelay) {
        executor.shutdown()
        if (!executor.awaitTermination(terminationDelay, TimeUnit.MILLISECONDS)) {
            executor.shutdownNow()
        }
    }

    def findSQLiteDbs() {
        configService.sqliteFolders.each { File folder ->
            if (!folder.directory) {
                log.warning("SQLite search folder not found: $folder")
                // This return only ends the closure for this folder, so the remaining folders are
                // still searched.
                return
            }
            // add returns false for a file already in the set, so each database is logged only
            // once across repeated searches.
            folder.eachFileRecurse(FileType.FILES) { File file ->
                if (isSQLiteDb(file) && sqliteDbs.add(file)) {
                    log.info("Found SQLite database: $file")
                }
            }
        }
    }

    static boolean isSQLiteDb(File file) {
        byte[] header = new byte[16]
        // Files shorter than 16 bytes are rejected before reading, so readFully cannot hit the end
        // of the file; the header is compared byte for byte with the 16-byte magic string,
        // including its trailing NUL.
        file.length() >= 16 && file.withDataInputStream { it.readFully(header); header == 'SQLite format 3\0'.bytes }
    }
}
