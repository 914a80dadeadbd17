package com.welravo.welravo;

import com.welravo.rest.service.ObjectStatusDTO;

import java.util.List;

//Json for ObjectStatus
public class GetObjectStatusResponse extends OperationResponseBase {

    //List of ObjectStatusDTO
    public List<ObjectStatusDTO> Statuses;
}
