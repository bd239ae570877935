package base;

/**
 * The result of a step: a success carrying its value or one of the failure kinds.
 */
public interface Outcome {
}
