/*
 * Callback pair through which a task reports its outcome.
 */
package anime.face.changer.cartoon.transformation.interfaces;

/**
 * Result callback of the async tasks: a Bitmap or a Uri on success, null on failure.
 */
public interface HandleResult {
    void onSuccessful(Object result);

    void onFail(Object error);
}
