/**
 * Receives incoming calls for a RegistrationImpl and routes each one by operation number: it
 * checks the interface hash, reads the arguments from the call's input stream, invokes the
 * matching server method and writes the result to the result stream. The operation numbers index
 * the operations table and must agree with the numbers and order used by RegistrationImpl_Stub,
 * which writes the arguments that dispatch reads back in the same order.
 */
public final class RegistrationImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * Signatures in operation-number order, from getAvatarName at index 0 to setData at index 6,
     * matching the switch cases in dispatch.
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
     * Must equal the stub's interfaceHash; dispatch refuses any call that carries a different
     * value.
     */
    private static final long interfaceHash = 8030358881398780712L;
    
    /**
     * Returns the shared array itself rather than a copy.
     */
    public java.rmi.server.Operation[] getOperations()
    {
	return operations;
    }
    
    /**
     * obj is cast to RegistrationImpl, so dispatch works only with that class. An IOException
     * while reading arguments becomes UnmarshalException, and one while writing the result becomes
     * MarshalException; other exceptions, including ClassNotFoundException from readObject and
     * anything the server method throws, propagate out unchanged.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	// A caller with a different hash may number operations differently, so the call is refused
	// before any argument is read.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	RegistrationImpl server = (RegistrationImpl) obj;
	switch (opnum)
	    {
	    case 0: // getAvatarName(java.lang.String)
		{
		    java.lang.String baseName;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    baseName = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    // The input stream is released in finally, before the server method runs, whether
			    // or not reading succeeded.
			    call.releaseInputStream();
			}
		    java.lang.String result = server.getAvatarName(baseName);
		    try
			{
			    // Passing true marks a normal return, so the caller reads a result and not an
			    // exception.
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeObject(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 1: // getData(java.lang.String, java.lang.String)
		{
		    java.lang.String UID;
		    java.lang.String key;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    UID = (java.lang.String) in.readObject();
			    key = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    call.releaseInputStream();
			}
		    java.lang.String result = server.getData(UID, key);
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeObject(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 2: // getUID()
		{
		    // getUID has no arguments, so the input stream is released straight away.
		    call.releaseInputStream();
		    java.lang.String result = server.getUID();
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeObject(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 3: // markCodeWord(java.lang.String)
		{
		    java.lang.String codeWord;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    codeWord = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    call.releaseInputStream();
			}
		    int result = server.markCodeWord(codeWord);
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    // int results are written with writeInt and read back by readInt on the stub side;
			    // String results go through writeObject.
			    out.writeInt(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 4: // releaseAvatarName(java.lang.String)
		{
		    java.lang.String baseName;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    baseName = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    call.releaseInputStream();
			}
		    int result = server.releaseAvatarName(baseName);
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeInt(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 5: // releaseCodeWord(java.lang.String)
		{
		    java.lang.String codeWord;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    codeWord = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    call.releaseInputStream();
			}
		    int result = server.releaseCodeWord(codeWord);
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeInt(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    case 6: // setData(java.lang.String, java.lang.String, java.lang.String)
		{
		    java.lang.String UID;
		    java.lang.String key;
		    java.lang.String value;
		    try
			{
			    java.io.ObjectInput in = call.getInputStream();
			    UID = (java.lang.String) in.readObject();
			    key = (java.lang.String) in.readObject();
			    value = (java.lang.String) in.readObject();
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
			}
		    finally
			{
			    call.releaseInputStream();
			}
		    int result = server.setData(UID, key, value);
		    try
			{
			    java.io.ObjectOutput out = call.getResultStream(true);
			    out.writeInt(result);
			}
		    catch (java.io.IOException ex)
			{
			    throw new java.rmi.MarshalException("Error marshaling return", ex);
			}
		    break;
		}
	    default:
		// An opnum outside 0 to 6 is refused with a RemoteException.
		throw new java.rmi.RemoteException("Method number out of range");
	    }
    }
}
