/*
 * Tracks the current group of three achievements, their unlocked flags and the best score, and
 * persists the group index and flags through NetworkUtil. load() rebuilds the group from the saved
 * index. advanceGroup() and reset() save state first and then call load(), so the in-memory fields
 * are rebuilt right after each save. The text for each slot comes from AchievementText.
 */
package com.ixvolix.escape.achievement;

import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.data.HostWrapper;
import util.NetworkUtil;

public final class AchievementManager {
    /**
     * Slots 0 to 2 of the current group; indexes passed to getDescription and isUnlocked must be
     * in 0..2.
     */
    private Achievement[] current = new Achievement[3];
    private boolean[] unlocked = new boolean[3];
    private long score;
    private int groupIndex;
    private AchievementText text;
    private HostWrapper settings;

    public AchievementManager(I18NBundle bundle, HostWrapper settings){
        this.text = new AchievementText(bundle);
        this.settings = settings;

        load();
    }

    public AchievementText getText(){
        return this.text;
    }

    public String getDescription(int index) {
        return this.text.describe(this.current[index]);
    }

    public void setScore(long score){
        this.score = score;
    }

    public void setUnlocked(boolean[] unlocked) {
        this.unlocked = unlocked;
    }

    // Achievements are shown in groups of three; the stored group index selects the current group
    public void load(){
        {
            this.groupIndex = NetworkUtil.loadGroupIndex();

            // A saved index past the end is stepped back to the last group, and all three of its
            // slots are stored as unlocked. For example, with 36 constants, index 12 gives 36 >=
            // 36 and becomes 11.
            if (this.groupIndex * 3 >= Achievement.values().length) {
                {
                    --this.groupIndex;
                }

                {
                    NetworkUtil.saveGroupIndex(this.groupIndex);
                    NetworkUtil.saveUnlocked(new boolean[]{true, true, true});
                }
            }
        }

        {
            for (int i = 0; i < this.current.length; ++i) {
                // Group 11 maps to constants 33, 34 and 35.
                this.current[i] = Achievement.values()[this.groupIndex * 3 + i];
            }
        }

        {
            // load passes the existing array in and does not reassign the field, so an array
            // returned earlier by getUnlocked is the same object afterwards.
            NetworkUtil.loadUnlocked(this.unlocked);
            {
                this.score = NetworkUtil.getBestScore();
            }
        }
    }

    public boolean isUnlocked(int index){
        return this.unlocked[index];
    }

    public long getScore(){
        return this.score;
    }

    public int getDisplayLevel(){
        // Group 0 shows as level 1, or as 3 while Facebook is connected.
        return (this.groupIndex + 1) + 2 * (this.settings.getGame().isConnected() ? 1 : 0);
    }

    public Achievement[] getCurrent(){
        return this.current;
    }

    public boolean[] getUnlocked(){
        return this.unlocked;
    }

    public void reset(){
        // Persists the current flags and score, then rebuilds state through load().
        NetworkUtil.saveUnlocked(this.unlocked);
        NetworkUtil.setHighScore(this.score);

        load();
    }

    public void advanceGroup(){
        {
            ++this.groupIndex;

            // Moving past the last group keeps the index on the last group and marks all three
            // slots done. Otherwise the new group starts with all three slots locked.
            if(this.groupIndex * 3 >= Achievement.values().length) {
                {
                    --this.groupIndex;
                }

                {
                    NetworkUtil.saveGroupIndex(this.groupIndex);

                    for (int i = 0; i < this.unlocked.length; ++i) {
                        this.unlocked[i] = true;
                    }
                    {
                        NetworkUtil.saveUnlocked(this.unlocked);
                    }
                }

                {
                    load();
                }
            } else {
                {
                    NetworkUtil.saveGroupIndex(this.groupIndex);

                    for (int i = 0; i < this.unlocked.length; ++i) {
                        this.unlocked[i] = false;
                    }

                    {
                        NetworkUtil.saveUnlocked(this.unlocked);
                    }
                }

                {
                    load();
                }
            }
        }
    }

    public boolean isComplete(){
        boolean read[] = new boolean[3];
        {
            NetworkUtil.loadUnlocked(read);
        }
        // Reads a fresh copy of the saved flags rather than this.unlocked. The result is true only
        // on the last group with all three saved flags set; for example, index 11 gives 36 >= 36.
        return (this.groupIndex + 1) * 3 >= Achievement.values().length && read[0] && read[1] && read[2];
    }
}
