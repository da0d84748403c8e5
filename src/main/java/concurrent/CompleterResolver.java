package concurrent;

public interface CompleterResolver {
    Object setResult(FutureCallback completer);
}
