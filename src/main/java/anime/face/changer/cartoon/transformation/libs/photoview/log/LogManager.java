/*
 * Holds one process-wide Logger, a LoggerDefault until setLogger replaces it; getLogger returns
 * whichever is current.
 */
package anime.face.changer.cartoon.transformation.libs.photoview.log;

public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}
}
