package ads;

/** Companion of PrefManager; it has no members of its own. */
public final class PrefManagerCompanion {
}
