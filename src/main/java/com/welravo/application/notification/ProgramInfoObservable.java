/*
 * Tracks the selected program and a tree node derived from it, notifying observers with the
 * program object. The cached program list and object data responses are plain fields that notify
 * no one.
 */
package com.welravo.application.notification;

import com.welravo.welravo.GetNMCProgramsResponse;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.welravo.NMCProgramDTO;
import com.welravo.welravo.TreeMember;

import java.util.Observable;

public class ProgramInfoObservable extends Observable {
	
	private TreeMember currentProgramNode;
	private NMCProgramDTO currentProgram;
	private GetNMCProgramsResponse getNMCProgramsResponse;
	private GetObjectDataResponse getObjectDataResponse;


	public TreeMember getCurrentProgramNode() {
		return currentProgramNode;
	}
	 
	public GetNMCProgramsResponse getGetNMCProgramsResponse() {
		return getNMCProgramsResponse;
	}


	/**
	 * Stored silently; observers learn of nothing until setCurrentProgram is called.
	 */
	public void setGetNMCProgramsResponse(GetNMCProgramsResponse getNMCProgramsResponse) {
		this.getNMCProgramsResponse = getNMCProgramsResponse;
	}


	public NMCProgramDTO getCurrentProgram() {
		return currentProgram;
	}


	public void setCurrentProgram(NMCProgramDTO nmcProgramDTO) {
		this.currentProgram = nmcProgramDTO;

		// A null program clears the node, so getCurrentProgramNode returns null too.
		if(this.currentProgram==null)
			this.currentProgramNode = null;
		else
		{
			// The node gets Name, Uid and ClassId from the program, so code reading it as a tree
			// member sees the same identity.
			this.currentProgramNode = new TreeMember();
			this.currentProgramNode.setName(nmcProgramDTO.Name);
			this.currentProgramNode.setUid(nmcProgramDTO.Uid);
			this.currentProgramNode.ClassId = nmcProgramDTO.ClassId;
		}
		setChanged();
		notifyObservers(nmcProgramDTO);
	}


	public GetObjectDataResponse getGetObjectDataResponse() {
		return getObjectDataResponse;
	}


	public void setGetObjectDataResponse(GetObjectDataResponse getObjectDataResponse) {
		this.getObjectDataResponse = getObjectDataResponse;
	}



}
