/*
 * Declares saving a context id and saving or reading a last-active time.
 */
package com.npaw.youbora.lib6.persistence.sharedpreferences;

public interface InfinityStorageContract {

    Long getLastActive();

    void saveContext(String contextId);

    void saveLastActive();

}
