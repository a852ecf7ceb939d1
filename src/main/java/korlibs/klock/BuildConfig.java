package korlibs.time;

public final class BuildConfig {
}
