package solneria.klock;

public final class BuildConfig {
}
