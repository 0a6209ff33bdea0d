/**
 * Client-side proxy for the Registration interface: each method turns a local call into one remote
 * call through the inherited RemoteRef ref. All seven methods follow the same steps: open a call
 * with the shared operations table, the method's operation number and the interface hash, write
 * the arguments, invoke, read the result, and release the call in finally. Operation numbers,
 * argument order and the hash must agree with RegistrationImpl_Skel, which reads the arguments and
 * writes the results that these methods expect.
 */
public final class RegistrationImpl_Stub extends java.rmi.server.RemoteStub implements Registration, java.rmi.Remote
{
    /**
     * Same signatures in the same order as the skeleton's table; a method's opnum is its index
     * here.
     */
    private static final java.rmi.server.Operation[] operations = 
    {
	new java.rmi.server.Operation("java.lang.String getAvatarName(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String getData(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String getUID()"),
	new java.rmi.server.Operation("int markCodeWord(java.lang.String)"),
	new java.rmi.server.Operation("int releaseAvatarName(java.lang.String)"),
	new java.rmi.server.Operation("int releaseCodeWord(java.lang.String)"),
	new java.rmi.server.Operation("int setData(java.lang.String, java.lang.String, java.lang.String)")
    };
    
    /**
     * Sent with every call; the skeleton refuses the call with SkeletonMismatchException when this
     * value differs from its own.
     */
    private static final long interfaceHash = 8030358881398780712L;
    
    /**
     * A stub built this way has no remote reference until one is supplied.
     */
    public RegistrationImpl_Stub()
    {
	super();
    }
    
    /**
     * rep becomes the ref field that every method uses to create and invoke calls.
     */
    public RegistrationImpl_Stub(java.rmi.server.RemoteRef rep)
    {
	super(rep);
    }
    
    public java.lang.String getAvatarName(java.lang.String baseName)
	throws java.rmi.RemoteException
    {
	// opnum 0 selects getAvatarName in the skeleton's switch; changing it or the table order would
	// send the call to a different method.
	int opnum = 0;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		// Arguments are written as objects in their declared order and read back by the skeleton
		// in that order, so a null baseName travels as null.
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject(baseName);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		// invoke sends the call and receives the reply; RemoteException passes through unchanged,
		// and any other exception, checked or runtime, is wrapped in UnexpectedException.
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		// The result is cast to String; a reply that cannot be deserialised becomes
		// UnmarshalException, with ClassNotFoundException reported separately.
		java.lang.String result = (java.lang.String) in.readObject();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.ClassNotFoundException ex)
	    {
		throw new java.rmi.UnmarshalException("Return value class not found", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		// done releases the call whether the result was read or an exception escaped, after the
		// return value has been computed.
		sub.done(call);
	    }
    }
    
    public java.lang.String getData(java.lang.String UID, java.lang.String key)
	throws java.rmi.RemoteException
    {
	int opnum = 1;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		java.io.ObjectOutput out = call.getOutputStream();
		// UID first, then key: the skeleton's case 1 reads them in exactly this order.
		out.writeObject(UID);
		out.writeObject(key);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.String result = (java.lang.String) in.readObject();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.ClassNotFoundException ex)
	    {
		throw new java.rmi.UnmarshalException("Return value class not found", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
    
    public java.lang.String getUID()
	throws java.rmi.RemoteException
    {
	int opnum = 2;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		// getUID takes no arguments, so the output stream is obtained but nothing is written to
		// it.
		call.getOutputStream();
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		java.lang.String result = (java.lang.String) in.readObject();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.ClassNotFoundException ex)
	    {
		throw new java.rmi.UnmarshalException("Return value class not found", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
    
    public int markCodeWord(java.lang.String codeWord)
	throws java.rmi.RemoteException
    {
	int opnum = 3;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject(codeWord);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		// readInt matches the skeleton's writeInt; a primitive cannot raise
		// ClassNotFoundException, so only IOException and other exceptions are handled.
		int result = in.readInt();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
    
    public int releaseAvatarName(java.lang.String baseName)
	throws java.rmi.RemoteException
    {
	int opnum = 4;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		java.io.ObjectOutput out = call.getOutputStream();
		// Sent as the only argument of opnum 4, which runs releaseAvatarName on the server.
		out.writeObject(baseName);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		int result = in.readInt();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
    
    public int releaseCodeWord(java.lang.String codeWord)
	throws java.rmi.RemoteException
    {
	// opnum 5 must stay releaseCodeWord in both tables.
	int opnum = 5;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject(codeWord);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		int result = in.readInt();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
    
    public int setData(java.lang.String UID, java.lang.String key, java.lang.String value)
	throws java.rmi.RemoteException
    {
	int opnum = 6;
	java.rmi.server.RemoteRef sub = ref;
	java.rmi.server.RemoteCall call = sub.newCall(this, operations, opnum, interfaceHash);
	try
	    {
		java.io.ObjectOutput out = call.getOutputStream();
		// The order UID, key, value matches the reads in the skeleton's case 6; a null value is
		// still delivered, and the server's setData answers FAILURE_NULL_PARAMETERS once its users
		// file opens.
		out.writeObject(UID);
		out.writeObject(key);
		out.writeObject(value);
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	    }
	try
	    {
		sub.invoke(call);
	    }
	catch (java.rmi.RemoteException ex)
	    {
		throw ex;
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	try
	    {
		java.io.ObjectInput in = call.getInputStream();
		// The int status codes from Registration come back as a plain int.
		int result = in.readInt();
		return result;
	    }
	catch (java.io.IOException ex)
	    {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	    }
	catch (java.lang.Exception ex)
	    {
		throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	    }
	finally
	    {
		sub.done(call);
	    }
    }
}
