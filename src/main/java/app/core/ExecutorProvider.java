/*
 * Hands out a separate ManagedExecutor for each kind of work, such as network, I/O, UI and
 * logging, together with their ExecutorConfig.
 */
package app.core;

public interface ExecutorProvider {
  ManagedExecutor getNetworkExecutor();

  ManagedExecutor getComputationExecutor();

  ExecutorConfig getConfig();

  ManagedExecutor getIoExecutor();

  ManagedExecutor getUiExecutor();

  ManagedExecutor getMainExecutor();

  ManagedExecutor getLoggingExecutor();

  ManagedExecutor getBackgroundExecutor();

  ManagedExecutor getApiExecutor();

  ManagedExecutor getOffloadExecutor();
}
