package app.bridge;

public interface ComponentKey {
}
