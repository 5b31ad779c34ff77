package che.formulauno;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
