/*
 * Wraps one RhSlotChoice with no setter, so the choice is fixed at construction; readers check
 * both its position and slotChoiceError.
 */
package com.evratia.tos.yard.rehandling;

import java.io.Serializable;

/**
 * A rehandling move: where the container goes.
 */
public class RhMovement implements Serializable {

	private static final long serialVersionUID = 1L;

	private RhSlotChoice rhSlotChoice;

	public RhMovement(RhSlotChoice rhSlotChoice) {
		this.rhSlotChoice = rhSlotChoice;
	}

	public RhSlotChoice getRhSlotChoice() {
		return rhSlotChoice;
	}
}
