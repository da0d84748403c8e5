/*
 * Takes one value through consume; TaskRunner uses it to complete its result task.
 */
package tasks;

public interface TaskResultSetter {
    void consume(Object value);
}
