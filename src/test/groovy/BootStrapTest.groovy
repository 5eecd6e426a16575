/*
 * Tests the wiring that Application.bootStrap builds, with files written into a fresh temporary
 * folder for each test and the config pointed at that folder through the config.file system
 * property. The search runs on its own thread, so waitFor polls the found set every 10 ms, for at
 * most about 5 seconds, until it reaches the expected size. cleanUp clears the system properties
 * so they don't carry over into later tests.
 */
import org.junit.After
import org.junit.Test

class BootStrapTest {

    def bootStrap = Application.bootStrap()
    def service = bootStrap.seapineProductService
    File dir = File.createTempDir()

    @After
    void cleanUp() {
        System.clearProperty('config.file')
        System.clearProperty('grails.env')
        dir.deleteDir()
    }

    File file(String path, String text) {
        def file = new File(dir, path)
        file.parentFile.mkdirs()
        file.text = text
        file
    }

    void waitFor(int count) {
        for (int i = 0; i < 500 && service.sqliteDbs.size() < count; i++) sleep 10
    }

    @Test
    void initFindsEachSQLiteDbAndDestroyStopsTheSearch() {
        // Only a.bin and sub/b.db start with the 16-byte header; c.txt and the 6-byte short.db
        // must be skipped, and the missing folder only logs a warning.
        def dbs = [file('a.bin', 'SQLite format 3\0 x'), file('sub/b.db', 'SQLite format 3\0')] as Set
        file('c.txt', 'text')
        file('short.db', 'SQLite')
        System.setProperty('config.file', file('c.properties', "sqlite.folders=$dir/missing,$dir").path)

        bootStrap.init(null)
        waitFor(2)
        bootStrap.destroy()

        assert service.sqliteDbs == dbs
        assert service.executor.terminated
    }

    @Test
    void searchGoesOnAfterAFailedSearch() {
        def db = file('a.db', 'SQLite format 3\0')
        def calls = 0
        // The coerced map makes the first search throw, which checks that the try/catch keeps the
        // schedule alive for the second call.
        service.configService = [getSqliteFolders: { if (calls++ == 0) throw new IOException(); [dir] }] as ConfigService

        service.beginFindingSQLiteDbs(10)
        waitFor(1)
        service.stopFindingSQLiteDbs(1000)

        assert service.sqliteDbs == [db] as Set
    }

    @Test
    void initAndDestroyDoNothingInTheTestEnvironment() {
        System.setProperty('grails.env', 'test')

        bootStrap.init(null)
        bootStrap.destroy()

        assert bootStrap.configService.config.isEmpty()
        assert service.executor == null
    }
}
