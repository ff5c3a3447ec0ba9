package com.evratia.tos.yard.rehandling;

import com.evratia.tos.loc.Position;

import java.io.Serializable;

/**
 * The slot chosen for a rehandled container, or why none was found.
 */
public class RhSlotChoice implements Serializable {

	private static final long serialVersionUID = 1L;

	private Position position;
	private String slotChoiceError;

	public RhSlotChoice(Position position, String slotChoiceError) {
		this.position = position;
		this.slotChoiceError = slotChoiceError;
	}

	public Position getPosition() {
		return position;
	}

	public String getSlotChoiceError() {
		return slotChoiceError;
	}
}
