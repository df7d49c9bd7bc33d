package com.zendetra.authy.models.updates;

/**
 * One upgrade step of the locally stored data. It runs on the runner's worker thread and reports
 * its outcome back to the runner that owns it.
 */
public abstract class UpdateTask {
    private final UpdateRunner updateRunner;

    protected UpdateTask(UpdateRunner updateRunner) {
        this.updateRunner = updateRunner;
    }

    /**
     * Whether the data left by the previously installed version still needs this step.
     */
    public abstract boolean isNeeded();

    protected abstract void update() throws Exception;

    void execute() {
        try {
            update();
        } catch (Exception e) {
            updateRunner.onTaskFailed(this, e);
            return;
        }
        updateRunner.onTaskCompleted(this);
    }
}
