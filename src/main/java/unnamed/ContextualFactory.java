package unnamed;

public interface ContextualFactory {
    ContextualResult createContextual(ContextSource contextSource, ContextualKey contextualKey);
}
