/*
 * Outside the test environment, startup loads configuration and starts the product service's
 * SQLite database search with a 300000 ms delay; shutdown stops that search with a 20000 ms delay.
 */
import grails.util.Environment

class BootStrap {

    def configService
    def seapineProductService

    def init = { servletContext ->
        if (Environment.current != Environment.TEST) {
            // Runs before the search starts, so configuration is loaded first.
            configService.initConfiguration()

            // 5 mins
            def delayMs = 300000

            seapineProductService.beginFindingSQLiteDbs(delayMs)
        }
    }

    def destroy = {
        if (Environment.current != Environment.TEST) {

            // 20 seconds
            def terminationDelay = 20000
            seapineProductService.stopFindingSQLiteDbs(terminationDelay)
        }
    }
}
