// Loads config.properties, or the file that -Dconfig.file names; sqlite.folders lists the search folders.
class ConfigService {

    Properties config = new Properties()

    def initConfiguration() {
        def file = System.getProperty('config.file')
        def stream = file ? new FileInputStream(file) : getClass().getResourceAsStream('/config.properties')
        stream.withStream { config.load(it) }
    }

    List<File> getSqliteFolders() {
        config.getProperty('sqlite.folders', '').tokenize(',')*.trim().collect { new File(it) }
    }
}
