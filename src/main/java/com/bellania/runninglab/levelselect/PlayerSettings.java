/*
 * Keeps the player's preferences and progress in memory: name, id, display, tilt, sound, network
 * mode, perk and addon levels, collected energy and the last daily time. save writes them as one
 * JSON object named by the key constants and passes the text to StringCipher.encryptAndStore for a
 * local file. load reads that file back through StringCipher.decryptString and copies each key
 * that is present. Because load only overwrites fields whose keys exist, calling resetToDefaults
 * before load leaves missing keys at their defaults. setShowFps and a changed texture quality call
 * back into the game.
 */
package com.bellania.runninglab.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.StringCipher;

import java.io.IOException;
import java.io.StringWriter;
import java.util.UUID;

public class PlayerSettings {

    private RunningLabGame game;
    /**
     * Only resetToDefaults sets this, and it is not part of the saved JSON.
     */
    private boolean leaderboardEnabled;
    private boolean submitNewPlayerNamePending;
    private boolean submitPlayerScorePending;

    /**
     * Saved as the enum ordinal, so reordering NetworkType constants changes what existing saved
     * files mean.
     */
    private NetworkType serverConnectionMode;
    /**
     * flag if player has accepted the policy.
     */
    private boolean acceptedPolicy;
    private String playerName;

    /**
     * internal id of the player, a random UUID
     */
    private String playerUuid;

    /**
     * Changing it through setTextureQuality rebuilds the screens.
     */
    private int textureQuality;

    /**
     * show fps on screen or not
     */
    private boolean showFps;
    /**
     * Read and written through isSaveBattery and setSaveBattery, and saved under the SaveAkku key.
     */
    private boolean saveAkku;

    private float verticalAdjustment;

    private float sensitivity;

    private boolean soundMusicEnabled;
    /**
     * Volume of music
     */
    private float soundMusicVolume;

    /**
     * Volume of sound effects
     */
    private float soundFxVolume;

    /**
     * Returned by getEnergy; addCollectedEnergy adds with int arithmetic, so a total past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    private int collectedEnergy;

    private int perkItemsLevel;
    private int perkHealthLevel;
    private int perkHealingLevel;
    private int perkEnergyLevel;
    private int perkItemDurationLevel;

    private int addonsMovementBoost;
    private int addonsSecondChance;

    private long lastDaily;

    /**
     * keys of the stored settings
     */
    private final String playerNameKey = "PlayerName";
    private final String playerUuidKey = "PlayerUuid";
    private final String showFpsKey = "ShowFPS";
    private final String saveAkkuKey = "SaveAkku";
    private final String textureQualityKey = "TextureQuality";
    private final String verticalAdjustmentKey = "VerticalAdjustment";
    private final String sensitivityKey = "Sensitivity";
    private final String submitPlayerScorePendingKey = "SubmitPlayerScorePending";
    private final String submitNewPlayerNamePendingKey = "SubmitNewPlayerNamePending";
    private final String serverConnectionModeKey = "ServerConnectionMode";
    private final String soundMusicEnabledKey = "SoundMusicEnabled";
    private final String soundMusicVolumeKey = "SoundMusicVolume";
    private final String soundFxVolumeKey = "SoundFXVolume";
    private final String acceptedPolicyKey = "AcceptedPolicy";
    private final String lastDailyKey = "LastDaily";
    private final String perkLevelItemsKey = "PerkLevelItems";
    private final String perkLevelHealthKey = "PerkLevelHealth";
    private final String perkLevelHealingKey = "PerkLevelHealing";
    private final String perkLevelEnergyKey = "PerkLevelEnergy";
    private final String perkLevelItemDurationKey = "PerkLevelItemDuration";
    private final String addonsMovementBoostKey = "AddonsMovementBoost";
    private final String addonsSecondChanceKey = "AddonsSecondChance";
    private final String collectedEnergyKey = "CollectedEnergy";

    /**
     * Fields hold Java defaults (null, 0, false) until resetToDefaults or load fills them.
     */
    public PlayerSettings(RunningLabGame game) {
        this.game = game;
    }

    public float getVerticalAdjustment() {
        return verticalAdjustment;
    }

    public void setAddonsSecondChance(int addonsSecondChance) {
        this.addonsSecondChance = addonsSecondChance;
    }

    public int getPerkItemDurationLevel() {
        return perkItemDurationLevel;
    }

    public long getLastDaily() {
        return lastDaily;
    }

    public void setAddonsMovementBoost(int addonsMovementBoost) {
        this.addonsMovementBoost = addonsMovementBoost;
    }

    public boolean isLeaderboardEnabled() {
        return leaderboardEnabled;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPerkItemDurationLevel(int perkItemDurationLevel) {
        this.perkItemDurationLevel = perkItemDurationLevel;
    }

    public void setPolicyAccepted(boolean acceptedPolicy) {
        this.acceptedPolicy = acceptedPolicy;
    }

    public boolean isSoundMusicEnabled() {
        return soundMusicEnabled;
    }

    public NetworkType getNetworkType() {
        return serverConnectionMode;
    }

    public float getSoundMusicVolume() {
        return soundMusicVolume;
    }

    public void setPerkHealingLevel(int perkHealingLevel) {
        this.perkHealingLevel = perkHealingLevel;
    }

    public int getPerkHealthLevel() {
        return perkHealthLevel;
    }

    /**
     * Writes every field except leaderboardEnabled. Members are written in a different order than
     * load reads them, which is harmless because load looks each one up by name.
     * serverConnectionMode has to be set first, since its ordinal is taken.
     */
    public void save() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        try {
            jsonWriter.object();
            jsonWriter.set(playerNameKey, playerName);
            jsonWriter.set(playerUuidKey, playerUuid);
            jsonWriter.set(showFpsKey, showFps);
            jsonWriter.set(saveAkkuKey, saveAkku);
            jsonWriter.set(textureQualityKey, textureQuality);
            jsonWriter.set(verticalAdjustmentKey, verticalAdjustment);
            jsonWriter.set(sensitivityKey, sensitivity);
            jsonWriter.set(submitPlayerScorePendingKey, submitPlayerScorePending);
            jsonWriter.set(submitNewPlayerNamePendingKey, submitNewPlayerNamePending);
            jsonWriter.set(serverConnectionModeKey, serverConnectionMode.ordinal());
            jsonWriter.set(soundMusicEnabledKey, soundMusicEnabled);
            jsonWriter.set(soundFxVolumeKey, soundFxVolume);
            jsonWriter.set(soundMusicVolumeKey, soundMusicVolume);
            jsonWriter.set(acceptedPolicyKey, acceptedPolicy);
            jsonWriter.set(lastDailyKey, lastDaily);
            jsonWriter.set(collectedEnergyKey, collectedEnergy);
            jsonWriter.set(perkLevelHealingKey, perkHealingLevel);
            jsonWriter.set(perkLevelHealthKey, perkHealthLevel);
            jsonWriter.set(perkLevelItemDurationKey, perkItemDurationLevel);
            jsonWriter.set(perkLevelItemsKey, perkItemsLevel);
            jsonWriter.set(perkLevelEnergyKey, perkEnergyLevel);
            jsonWriter.set(addonsMovementBoostKey, addonsMovementBoost);
            jsonWriter.set(addonsSecondChanceKey, addonsSecondChance);
            // Closing ends the open object, so the buffer holds complete JSON before it is handed
            // on.
            jsonWriter.close();
            // load passes the same path and the same short value to decryptString, so both have to
            // change together.
            StringCipher.encryptAndStore(stringWriter.getBuffer().toString(), Gdx.files.local("56faea11bfa246dce49924af710e03867c7d12f3.json"), (short) 2);
        } catch (IOException e) {
            // An IOException is only printed; the caller gets no signal that saving failed.
            e.printStackTrace();
        }

    }

    public void setVerticalAdjustment(float verticalAdjustment) {
        if (this.verticalAdjustment == verticalAdjustment) {
            return;
        }
        this.verticalAdjustment = verticalAdjustment;

    }

    public void addCollectedEnergy(int collectedEnergy) {
        // Adds to the running total rather than replacing it; a negative argument lowers it.
        this.collectedEnergy += collectedEnergy;
    }

    public void setSubmitNewPlayerNamePending(boolean submitNewPlayerNamePending) {
        this.submitNewPlayerNamePending = submitNewPlayerNamePending;
    }

    public void setSoundMusicVolume(float soundMusicVolume) {
        this.soundMusicVolume = soundMusicVolume;
    }

    public void setCollectedEnergy(int collectedEnergy) {
        this.collectedEnergy = collectedEnergy;
    }

    public void setShowFps(boolean showFps) {
        this.showFps = showFps;
        // Changing the FPS flag also calls updateFpsVisibility on the game every time, even when the value
        // is unchanged.
        game.updateFpsVisibility();
    }

    /**
     * Returns false when the file is absent, when parsing yields null, or when any exception
     * occurs; otherwise returns true.
     */
    public boolean load() {
        if (Gdx.files.local("56faea11bfa246dce49924af710e03867c7d12f3.json") == null || !Gdx.files.local("56faea11bfa246dce49924af710e03867c7d12f3.json").exists()) {
            return false;
        }
        try {

            JsonReader jsonReader = new JsonReader();
            // Decrypts with the same path and short value that save uses, then parses the
            // resulting text as JSON.
            JsonValue jsonValue = jsonReader.parse(StringCipher.decryptString(Gdx.files.local("56faea11bfa246dce49924af710e03867c7d12f3.json"), (short) 2));
            if (jsonValue == null) {
                return false;
            }
            JsonValue value;

            // Each key is optional: a missing member leaves its field as it was, so a file lacking
            // some keys still loads.
            value = jsonValue.get(playerNameKey);
            if (value != null) {
                playerName = value.asString();
            }
            value = jsonValue.get(playerUuidKey);
            if (value != null) {
                playerUuid = value.asString();
            }
            value = jsonValue.get(saveAkkuKey);
            if (value != null) {
                saveAkku = value.asBoolean();
            }
            value = jsonValue.get(showFpsKey);
            if (value != null) {
                showFps = value.asBoolean();
            }
            value = jsonValue.get(textureQualityKey);
            if (value != null) {
                textureQuality = value.asInt();
            }
            value = jsonValue.get(verticalAdjustmentKey);
            if (value != null) {
                verticalAdjustment = value.asFloat();
            }
            value = jsonValue.get(sensitivityKey);
            if (value != null) {
                sensitivity = value.asFloat();
            }
            value = jsonValue.get(submitPlayerScorePendingKey);
            if (value != null) {
                submitPlayerScorePending = value.asBoolean();
            }
            value = jsonValue.get(submitNewPlayerNamePendingKey);
            if (value != null) {
                submitNewPlayerNamePending = value.asBoolean();
            }
            value = jsonValue.get(serverConnectionModeKey);
            if (value != null) {
                // The stored int indexes NetworkType.values(). An index outside the array throws,
                // which the catch below turns into a false result.
                serverConnectionMode = NetworkType.values()[value.asInt()];
            }
            value = jsonValue.get(soundMusicEnabledKey);
            if (value != null) {
                soundMusicEnabled = value.asBoolean();
            }
            value = jsonValue.get(soundMusicVolumeKey);
            if (value != null) {
                soundMusicVolume = value.asFloat();
            }
            value = jsonValue.get(soundFxVolumeKey);
            if (value != null) {
                soundFxVolume = value.asFloat();
            }
            value = jsonValue.get(acceptedPolicyKey);
            if (value != null) {
                acceptedPolicy = value.asBoolean();
            }
            value = jsonValue.get(lastDailyKey);
            if (value != null) {
                lastDaily = value.asLong();
            }
            value = jsonValue.get(collectedEnergyKey);
            if (value != null) {
                collectedEnergy = value.asInt();
            }
            value = jsonValue.get(perkLevelEnergyKey);
            if (value != null) {
                perkEnergyLevel = value.asInt();
            }
            value = jsonValue.get(perkLevelHealingKey);
            if (value != null) {
                perkHealingLevel = value.asInt();
            }
            value = jsonValue.get(perkLevelHealthKey);
            if (value != null) {
                perkHealthLevel = value.asInt();
            }
            value = jsonValue.get(perkLevelItemDurationKey);
            if (value != null) {
                perkItemDurationLevel = value.asInt();
            }
            value = jsonValue.get(perkLevelItemsKey);
            if (value != null) {
                perkItemsLevel = value.asInt();
            }
            value = jsonValue.get(addonsMovementBoostKey);
            if (value != null) {
                addonsMovementBoost = value.asInt();
            }
            value = jsonValue.get(addonsSecondChanceKey);
            if (value != null) {
                addonsSecondChance = value.asInt();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public int getPerkHealingLevel() {
        return perkHealingLevel;
    }

    public int getAddonsMovementBoost() {
        return addonsMovementBoost;
    }

    public boolean isShowFps() {
        return showFps;
    }

    public int getPerkItemsLevel() {
        return perkItemsLevel;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setPerkItemsLevel(int perkItemsLevel) {
        this.perkItemsLevel = perkItemsLevel;
    }

    public void setSubmitPlayerScorePending(boolean submitPlayerScorePending) {
        this.submitPlayerScorePending = submitPlayerScorePending;
    }

    public boolean isPolicyAccepted() {
        return acceptedPolicy;
    }

    public void resetToDefaults() {
        playerName = "";
        // Each reset creates a new random UUID, replacing the previous player id.
        playerUuid = UUID.randomUUID().toString();
        showFps = false;
        saveAkku = true;
        textureQuality = 1;
        leaderboardEnabled = false;
        verticalAdjustment = 4;
        sensitivity = 1;
        submitNewPlayerNamePending = false;
        submitPlayerScorePending = false;
        serverConnectionMode = NetworkType.MobileInternet;
        soundMusicEnabled = true;
        soundMusicVolume = 0.5f;
        soundFxVolume = 0.5f;
        acceptedPolicy = false;
        // Perk levels and energy start at 0 while both addon counts start at 1; these setters only
        // assign.
        setPerkItemsLevel(0);
        setPerkHealthLevel(0);
        setPerkHealingLevel(0);
        setPerkEnergyLevel(0);
        setPerkItemDurationLevel(0);
        setAddonsMovementBoost(1);
        setAddonsSecondChance(1);
        setCollectedEnergy(0);
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTextureQuality(int value) {
        // An equal value returns early, so the screens are rebuilt only on a real change.
        if (textureQuality == value) {
            return;
        }
        textureQuality = value;
        // Rebuilds the game's screens so the new quality takes effect.
        game.resetScreens();
    }

    public void setLastDaily(long lastDaily) {
        this.lastDaily = lastDaily;
    }

    public void setNetworkType(NetworkType serverConnectionMode) {
        this.serverConnectionMode = serverConnectionMode;
    }

    public void setPlayerName(String playerName) {
        // When the current name is null the assignment always runs; an equal name returns early. A
        // null argument is stored as it is.
        if (this.playerName != null && this.playerName.equals(playerName)) {
            return;
        }
        this.playerName = playerName;
    }

    public void setSoundMusicEnabled(boolean soundMusicEnabled) {
        this.soundMusicEnabled = soundMusicEnabled;
    }

    public int getPerkEnergyLevel() {
        return perkEnergyLevel;
    }

    public float getSoundFxVolume() {
        return soundFxVolume;
    }

    /**
     * Stores into saveAkku, which is saved under the SaveAkku key.
     */
    public void setSaveBattery(boolean saveAkku) {
        this.saveAkku = saveAkku;
    }

    public void setPerkHealthLevel(int perkHealthLevel) {
        this.perkHealthLevel = perkHealthLevel;
    }

    public boolean isSaveBattery() {
        return saveAkku;
    }

    public int getTextureQuality() {
        return textureQuality;
    }

    public void setPerkEnergyLevel(int perkEnergyLevel) {
        this.perkEnergyLevel = perkEnergyLevel;
    }

    public int getAddonsSecondChance() {
        return addonsSecondChance;
    }

    public String getPlayerUuid() {
        return playerUuid;
    }

    /**
     * Returns collectedEnergy, the total changed by addCollectedEnergy and setCollectedEnergy.
     */
    public int getEnergy() {
        return collectedEnergy;
    }

    /**
     * Both pending flags are written by save and restored by load, so a pending submission keeps
     * its state across a save and load.
     */
    public boolean isSubmitNewPlayerNamePending() {
        return submitNewPlayerNamePending;
    }

    public boolean isSubmitPlayerScorePending() {
        return submitPlayerScorePending;
    }

}
