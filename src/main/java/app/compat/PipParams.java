package app.compat;

/** app.pip.PipParams under the package PlayerActivity imports it from. */
public final class PipParams extends app.pip.PipParams {
    private PipParams() {}
}
