package com.welravo.welravo;

//Json for client GetGraphDocument response
public class GetGraphDocumentResponse extends OperationResponseBase {

    //Json for ServiceGraph
    public ServiceGraphDTO ServiceGraph;
}
