/*
 * Holds six string values (name, type, verification, verify, version and voice), each with a plain
 * getter and setter. Nothing is validated, every field starts as null, and values are stored
 * exactly as given.
 */
package com.live.fox.entity;

/**
 * Not Serializable, unlike RecordEntity, so it cannot be written with Java object serialization.
 */
public class RegisterEntity {

    private String name;
    private String type;
    private String verification;
    private String verify;
    private String version;
    private String voice;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVerification() {
        return verification;
    }

    public String getVerify() {
        return verify;
    }

    public String getVersion() {
        return version;
    }

    public String getVoice() {
        return voice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
