package com.zendetra.authy.models;

/**
 * The id the server gave this user at registration; every user-scoped API call carries it.
 */
public interface UserIdProvider {

    /**
     * Null until an id has been saved.
     */
    String getId();

    boolean isSaved();

    void saveId(int id);
}
