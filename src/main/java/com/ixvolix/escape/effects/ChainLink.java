package com.ixvolix.escape.effects;

/**
 * Used for calculations of the evil chain only
 */
final class ChainLink {
		
	com.b.a.a.a_2 bone;
	int boneIndex;
	
	/**
	 * The attachment and slotIndex come from the skeleton entry at that index.
	 */
	public ChainLink(EvilChain evilChain, com.b.a.a.a_2 attachment, int slotIndex) {
		this.bone = attachment;
		this.boneIndex = slotIndex;
	}
}
