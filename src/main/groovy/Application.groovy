// Does Grails' part: creates the services, injects them into BootStrap, calls init, and destroy at exit.
class Application {

    static BootStrap bootStrap() {
        def configService = new ConfigService()
        new BootStrap(configService: configService,
                seapineProductService: new SeapineProductService(configService: configService))
    }

    static void main(String[] args) {
        def bootStrap = bootStrap()
        bootStrap.init(null)
        Runtime.runtime.addShutdownHook(new Thread({ bootStrap.destroy() }))
    }
}
