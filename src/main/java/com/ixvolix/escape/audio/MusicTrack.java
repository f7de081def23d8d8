/*
 * Lists the music tracks; indexOf returns a track's declaration position, which is its slot in
 * AudioManager2.musics and in AssetPaths.musicFiles.
 */
package com.ixvolix.escape.audio;

public enum MusicTrack
{
	rain, game_music, menu_music,
	post_dead, red_cube_constant,
	win_music, soothing;
	
	public final static int indexOf(MusicTrack track)
	{
		for (int i = 0; i < values().length; i++)
		{
			if (values()[i].equals(track))
				return i;
		}
		
		return -1;
	}
}
