package re.fenlefen.phone;

public final class BuildConfig {
}
