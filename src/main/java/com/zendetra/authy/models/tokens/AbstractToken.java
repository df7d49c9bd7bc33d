package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

/**
 * What every token shares: ids, name, the new / hidden / marked-for-deletion state and the clock
 * the codes are computed at.
 */
public abstract class AbstractToken implements Token {

    /**
     * The time codes are computed at: the local time corrected by the server's (MovingFactor).
     */
    public static class Clock {

        public long currentTimeMillis() {
            return MovingFactor.Corrector.getCurrentTime();
        }
    }

    @Inject
    transient Clock clock;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    // Generated once, then stored with the token.
    @SerializedName("localId")
    private String localId = UUID.randomUUID().toString();

    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("hidden")
    private boolean hidden;

    @SerializedName("deletionDate")
    private Date deletionDate;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLocalId() {
        // Tokens stored before local ids existed get one when first asked.
        if (localId == null) localId = UUID.randomUUID().toString();
        return localId;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * A token is marked for deletion while it has a deletion date.
     */
    @Override
    public boolean isMarkedForDeletion() {
        return deletionDate != null;
    }

    @Override
    public Date getDeletionDate() {
        return deletionDate;
    }

    public void setDeletionDate(Date deletionDate) {
        this.deletionDate = deletionDate;
    }

    public Clock getClock() {
        if (clock == null) clock = new Clock();
        return clock;
    }
}
