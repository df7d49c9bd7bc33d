/*
 * Builds one registration analytics event on the payload held by BaseEvent. The constructor copies
 * the given type's name and message into that payload and fixes its level to "info". Optional
 * setters then write registration details into the device or user section of the payload's
 * objects, and the two nested enums supply the lowercase strings stored for the verification and
 * input methods.
 */
package com.zendetra.authy.models.analytics.events;

public class RegistrationEvent extends BaseEvent{

    /**
     * Any EventType is accepted, not only registration ones, and a null type fails on
     * type.getName().
     */
    public RegistrationEvent(EventType type) {
        setEventType(type);
        setEventLevel();
    }

    private void setEventLevel() {
        getEventDTO().setLevel("info");
    }

    private void setEventType(EventType type) {
        getEventDTO().setEvent(type.getName());
        getEventDTO().setMessage(type.getMessage());
    }

    public void setVerificationMethod(VerificationMethod method) {
        // The enum's string is stored, not the constant, so WHATS_APP is recorded as "whats_app"
        // in the device's registration provider.
        getEventDTO().getObjects().getDevice().setRegistrationProvider(method.getName());
    }

    public void setCellphoneEnteredMethod(InputMethod method) {
        getEventDTO().getObjects().getDevice().setCellphoneEnteredMethod(method.getName());
    }

    public void setCountryCode(String countryCode) {
        getEventDTO().getObjects().getUser().setCountryCode(countryCode);
    }

    public void setIsNew(Boolean isNew) {
        // A null Boolean is passed through unchanged into User's b_new_user field.
        getEventDTO().getObjects().getUser().setNew(isNew);
    }

    public void setEmailEnteredMethod(InputMethod method) {
        getEventDTO().getObjects().getDevice().setEmailEnteredMethod(method.getName());
    }

    public void setIsWhatsAppInstalled(boolean isWhatsAppInstalled) {
        getEventDTO().getObjects().getDevice().setIsWhatsAppInstalled(isWhatsAppInstalled);
    }

    public enum VerificationMethod {
        SMS("sms"), CALL("call"), DEVICE("device"), WHATS_APP("whats_app");

        private final String name;

        VerificationMethod(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }



    public enum InputMethod {
        PICKER("picker"), MANUAL("manual");

        private final String name;

        InputMethod(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


}
