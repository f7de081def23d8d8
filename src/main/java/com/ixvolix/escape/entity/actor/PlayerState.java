/*
 * Holds the player's numeric state with an optional timer. advance() counts elapsed time and, for
 * a timed state, calls the listener once when the duration is reached.
 */
package com.ixvolix.escape.entity.actor;

public final class PlayerState {
    public int state;
    private float elapsed, duration;
    private boolean started, finished;
    public PlayerListener listener;

    public PlayerState(int type, float duration) {
        // Because state starts at 0, this call changes nothing; the next line is what makes the
        // initial state untimed.
        this.setStateTimed(0, -1);
        this.duration = -1;
    }

    public void advance(float delta) {
        elapsed += delta;

        if (!started) {
            started = true;
        }
        if (duration != -1 && elapsed >= duration) {
            elapsed = duration;
            if (!finished) {
                finished = true;
                if (this.listener != null) this.listener.onFinished();
            }
        }
    }

    public void setState(int type){
        this.setStateTimed(type, -1);
    }

    public void setStateTimed(int state, float duration){
        // Setting the current state again keeps the running timer and duration.
        if(this.state != state) {
            this.state = state;
            this.elapsed = 0;
            this.duration = duration;
            finished = started = false;
        }
    }

    public boolean isAirborne(){
        // States 4 to 9 count as airborne; jump states 2 and 3 do not.
        return state == 5 || state == 4 || state == 8 || state == 9 || state == 7 || state == 6;
    }

    @Override
    public String toString(){
        return "" + state;
    }
}
