package com.ixvolix.escape.effects;

/**
 * Used for calculations of the evil chain only
 */
final class ChainLink {
		
	com.esotericsoftware.spine.attachments.Attachment bone;
	int boneIndex;
	
	/**
	 * The attachment and slotIndex come from the skeleton entry at that index.
	 */
	public ChainLink(EvilChain evilChain, com.esotericsoftware.spine.attachments.Attachment attachment, int slotIndex) {
		this.bone = attachment;
		this.boneIndex = slotIndex;
	}
}
