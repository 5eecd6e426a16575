// Configures the Grails build: where compiled classes and test reports go, Java 8 source and
// target levels, the WAR file name, and how Ivy resolves repositories, libraries and plugins.
grails.servlet.version = "2.5" // Change depending on target container compliance (2.5 or 3.0)
grails.project.class.dir = "target/classes"
grails.project.test.class.dir = "target/test-classes"
grails.project.test.reports.dir = "target/test-reports"
grails.project.source.level = 1.8
grails.project.target.level = 1.8

grails.project.war.file = "target/ALMSIWeb.war"

grails.project.dependency.resolution = {
    // inherit Grails' default dependencies
    inherits("global") {
    }
    log "error" // log level of Ivy resolver, either 'error', 'warn', 'info', 'debug' or 'verbose'
    checksums true // Whether to verify checksums on resolve

    repositories {
        inherits true // Whether to inherit repository definitions from plugins

        grailsPlugins()
        grailsHome()
        grailsCentral()

        mavenLocal()
        mavenCentral()
        mavenRepo "http://repo.grails.org/grails/plugins/"
        mavenRepo "http://repo1.maven.org/maven2"
		mavenRepo "https://mvnrepository.com/artifact/org.hibernate/hibernate-ehcache"
    }
    dependencies {
		// The PostgreSQL, SQL Server and Oracle JDBC drivers use runtime scope, so they ship in
		// the WAR and load at run time but are not needed for compiling.
		runtime 'org.postgresql:postgresql:9.4.1212'
		runtime 'com.microsoft.sqlserver.jdbc:sqljdbc42:4.2'
		runtime 'oracle.jdbc:ojdbc6:6.0'
		// The SQLite library is also only needed at run time.
		runtime 'com.almworks.sqlite4java:sqlite4java:1.0.392'
		// Java implementation of bsdiff
		compile 'org.badiff:badiff:1.1.3'

        compile group: "org.hibernate", name: "hibernate-ehcache", version: "3.6.10.Final"

        // Both Spring modules are pinned to the same release version.
        compile group: 'org.springframework', name: 'spring-aop', version: '4.1.9.RELEASE'
        compile group: 'org.springframework', name: 'spring-expression', version: '4.1.9.RELEASE'

        compile group: 'commons-io', name: 'commons-io', version: '2.6'

        test "org.hamcrest:hamcrest-all:1.3"  // Matcher support for tests
    }

    plugins {
        runtime ':resources:1.2.8'
        runtime ":hibernate4:4.3.10"
        runtime ":database-migration:1.4.0"
        runtime ':jquery:1.11.1'

        // Build scope keeps the Tomcat plugin for running the app during development, so it is not
        // packaged into the WAR.
        build ':tomcat:7.0.70'
        compile ':cache:1.1.8'
    }
}
