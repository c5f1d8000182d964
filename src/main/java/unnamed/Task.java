package unnamed;

/**
 * A task with a single entry point.
 */

public interface Task
{
    public void execute();
}
